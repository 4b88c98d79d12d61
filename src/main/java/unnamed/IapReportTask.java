package unnamed;

import org.json.JSONObject;

public final class IapReportTask implements Runnable {
    public final double price;
    public final String currencyCode;
    public final String productId;
    public final String transactionId;

    public IapReportTask(double price, String currencyCode, String productId, String transactionId) {
        this.price = price;
        this.currencyCode = currencyCode;
        this.productId = productId;
        this.transactionId = transactionId;
    }

    /**
     * Builds the report and sends it as one command. Fields that fail a check are left out rather
     * than rejected.
     */
    public void run() {
        ZoneResolver.resolve();
        JSONObject createObject = JsonUtils.createObject();
        double d = this.price;
        // A negative price means none is sent; for example, -1 leaves price out of the object.
        if (d >= 0.0d) {
            JsonUtils.put(createObject, "price", d);
        }
        String str = this.currencyCode;
        // A null currency code, or one longer than three characters, is dropped.
        if (str != null && str.length() <= 3) {
            JsonUtils.put(createObject, "currency_code", this.currencyCode);
        }
        // The product and transaction IDs are always put, even when they are null.
        JsonUtils.put(createObject, "product_id", this.productId);
        JsonUtils.put(createObject, "transaction_id", this.transactionId);
        new CommandInfo("AdColony.on_iap_report", 1, createObject).send();
    }
}
