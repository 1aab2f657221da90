package com.sun.right.cleanr.ui.virus.data;

/**
 * One summary row of the virus scan: icon resource id, title, result text and whether malware
 * was found.
 */
public class VirusStaticEntity {
    private final int icon;
    private final String name;
    private final String result;
    private final boolean isVirus;

    public VirusStaticEntity(int icon, String name, String result, boolean isVirus) {
        this.icon = icon;
        this.name = name;
        this.result = result;
        this.isVirus = isVirus;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getResult() {
        return result;
    }

    public boolean isVirus() {
        return isVirus;
    }
}
