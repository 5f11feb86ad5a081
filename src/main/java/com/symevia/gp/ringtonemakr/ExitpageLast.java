package com.symevia.gp.ringtonemakr;

/**
 * The home page under the name Splash opens.
 */
public class ExitpageLast extends MainActivity {
}
