/*
 * Account record that UserManager stores as JSON. isVip 1 marks a member, and VipActivity sets it
 * after payment.
 */
package com.rensavex.pptmaker.loginAndVip.model;

public class User {
    private String username;
    private String password;
    private int isVip;

    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }
}
