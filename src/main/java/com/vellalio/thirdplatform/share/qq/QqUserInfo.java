/*
 * Immutable value holder: the three strings are set once in the constructor and are only read back
 * through getters; none of them is checked for null.
 */
package com.vellalio.thirdplatform.share.qq;

/** What a QQ sign-in hands back. */
public class QqUserInfo {
    private final String openId;
    private final String nickname;
    private final String avatarUrl;

    public QqUserInfo(String openId, String nickname, String avatarUrl) {
        this.openId = openId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
