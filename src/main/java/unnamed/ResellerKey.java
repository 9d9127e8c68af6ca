package unnamed;

import java.util.Date;

/**
 * The reseller's key from reseller_key.json, sent with a licence request.
 */
public final class ResellerKey {

    public String reseller;
    public String key;
    public Date created;
}
