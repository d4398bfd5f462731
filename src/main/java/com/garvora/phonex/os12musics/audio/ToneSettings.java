/*
 * Holds an on/off flag, an integer level and five short gain values as plain mutable state, with a
 * getter and setter for each; no setter checks ranges or ties one value to another.
 */
package com.garvora.phonex.os12musics.audio;

public class ToneSettings {
    private boolean enabled = false;
    private int level = 0;
    private short gain1;
    private short gain2;
    private short gain3;
    private short gain4;
    private short gain5;

    /**
     * The only constructor sets the flag and level, replacing the field initializers; the five
     * gains start at zero, the Java default for short fields, until their setters are called.
     */
    public ToneSettings(boolean enabled, int level) {
        this.enabled = enabled;
        this.level = level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setGain1(short gain1) {
        this.gain1 = gain1;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getLevel() {
        return this.level;
    }

    public void setGain2(short gain2) {
        this.gain2 = gain2;
    }


    public short getGain1() {
        return this.gain1;
    }

    public void setGain3(short gain3) {
        this.gain3 = gain3;
    }

    public short getGain2() {
        return this.gain2;
    }

    public void setGain4(short gain4) {
        this.gain4 = gain4;
    }

    public short getGain3() {
        return this.gain3;
    }


    public void setGain5(short gain5) {
        this.gain5 = gain5;
    }

    public short getGain4() {
        return this.gain4;
    }

    public short getGain5() {
        return this.gain5;
    }
}
