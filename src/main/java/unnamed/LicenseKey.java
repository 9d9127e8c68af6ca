package unnamed;

/**
 * The keys of the Licenta_App section.
 */
public enum LicenseKey {
    name, hdd_id, sequence, data_generare, data_expirare, major_version
}
