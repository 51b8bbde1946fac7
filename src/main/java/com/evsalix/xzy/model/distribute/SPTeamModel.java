package com.evsalix.xzy.model.distribute;

/**
 * A member of the user's team.
 */
public class SPTeamModel {

    private String nickName;
    /**
     * Kept as sent, unmasked.
     */
    private String mobile;

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }
}
