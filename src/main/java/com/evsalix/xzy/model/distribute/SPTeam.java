package com.evsalix.xzy.model.distribute;

import java.util.List;

/**
 * One page of the user's team at a level, with the counts of levels 1 and 2.
 */
public class SPTeam {

    /**
     * fcount and scount count levels 1 and 2 in full, while teamModels holds only this page.
     */
    private int fcount;
    private int scount;
    private List<SPTeamModel> teamModels;

    public int getFcount() {
        return fcount;
    }

    public int getScount() {
        return scount;
    }

    public List<SPTeamModel> getTeamModels() {
        return teamModels;
    }
}
