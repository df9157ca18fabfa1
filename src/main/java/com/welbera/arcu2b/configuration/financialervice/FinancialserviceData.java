package com.welbera.arcu2b.configuration.financialervice;

/**
 * One tile of the financial services grid: its name and icon drawable.
 */
public class FinancialserviceData {
    private String name;
    private int logo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }
}
