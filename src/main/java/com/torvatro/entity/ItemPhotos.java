/*
 * Carries no fields; it only marks the element type and is Serializable.
 */
package com.torvatro.entity;

import java.io.Serializable;

/**
 * TzItem.borrow_imgs 的元素
 */
public class ItemPhotos implements Serializable {
    private static final long serialVersionUID = 1L;
}
