/*
 * Data holder with a nested Supports object carrying one androidApp string; both fields stay null
 * until their setters are called.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

public class ManagementInfoAO
{
    private Supports supports;

    public Supports getSupports()
    {
        return supports;
    }

    public void setSupports(Supports supports)
    {
        this.supports = supports;
    }

    public static class Supports
    {
        private String androidApp;

        public String getAndroidApp()
        {
            return androidApp;
        }

        public void setAndroidApp(String androidApp)
        {
            this.androidApp = androidApp;
        }
    }
}
