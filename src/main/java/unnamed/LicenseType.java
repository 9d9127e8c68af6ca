/*
 * The two request kinds; saveLicense sends the chosen name as tip_licenta.
 */
package unnamed;

public enum LicenseType {
    newLicense, trial
}
