package com.evsalix.xzy.model.person;

/**
 * The withdrawal rules: daily quota, amount limits and the fee (a percentage, clamped to a
 * minimum and a maximum).
 */
public class SPCash {

    /**
     * All rules are strings; compare them as numbers, since "10" sorts before "9" as text.
     */
    private String countCash;
    private String minCash;
    private String maxCash;
    /**
     * The fee is a percentage of the amount, clamped: with ratio 1, min 2 and max 50, 100 costs 1,
     * raised to 2; 10000 costs 100, lowered to 50.
     */
    private String serviceRatio;
    private String minServiceMoney;
    private String maxServiceMoney;

    public String getCountCash() {
        return countCash;
    }

    public String getMinCash() {
        return minCash;
    }

    public String getMaxCash() {
        return maxCash;
    }

    public String getServiceRatio() {
        return serviceRatio;
    }

    public String getMinServiceMoney() {
        return minServiceMoney;
    }

    public String getMaxServiceMoney() {
        return maxServiceMoney;
    }
}
