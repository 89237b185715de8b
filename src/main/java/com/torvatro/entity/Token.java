/*
 * Reply that carries only the session token string, with a getter only.
 */
package com.torvatro.entity;

public class Token {

    private String token;

    public String getToken() {
        return token;
    }
}
