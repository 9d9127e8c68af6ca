package unnamed;

/**
 * The sections of a licence: the install's values, then the apps, modules and drive ids it names.
 */
public enum LicenseSection {
    Licenta_App, Aplicatii, Module, Hdd
}
