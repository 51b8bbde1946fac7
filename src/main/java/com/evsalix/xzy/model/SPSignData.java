package com.evsalix.xzy.model;

/**
 * The sign-in screen's data: points summary, sign-in rules and this month's signed days.
 */
public class SPSignData {

    private SignInfo signInfo;
    /** Empty once today is signed. */
    private String tab;
    private SignConfig signConfig;
    /** Bonus points for a full run of signSigncount days. */
    private int jifen;
    /** This month's signed day numbers, comma-separated. */
    private String str;

    public SignInfo getSignInfo() {
        return signInfo;
    }

    public String getTab() {
        return tab;
    }

    public SignConfig getSignConfig() {
        return signConfig;
    }

    public int getJifen() {
        return jifen;
    }

    public String getStr() {
        return str;
    }

    public static class SignInfo {
        /** Points got this month. */
        private String thisMonth;
        /** Total points. */
        private String cumtrapz;
        /** Days signed in a row up to today. */
        private int signCount;

        public String getThisMonth() {
            return thisMonth;
        }

        public String getCumtrapz() {
            return cumtrapz;
        }

        public int getSignCount() {
            return signCount;
        }
    }

    public static class SignConfig {
        /** Points for one day's sign-in. */
        private int signIntegral;
        /** Days in a row that earn the bonus. */
        private int signSigncount;

        public int getSignIntegral() {
            return signIntegral;
        }

        public int getSignSigncount() {
            return signSigncount;
        }
    }
}
