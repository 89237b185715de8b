// Stand-in for the JPush client SDK (cn.jpush.android.api.TagAliasCallback), which no registry
// serves: the answer to an alias/tags call; code 0 means set.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
