// Stand-in for the handheld's power control of the UHF module; the stand-in module is always
// powered.
package com.pda.powercntrl;

public class PowerControl {
}
