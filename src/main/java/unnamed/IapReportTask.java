/*
 * Builds a JSON report of one in-app purchase and sends it as a CommandInfo message. Fields that
 * fail a check are left out rather than sent.
 */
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

    public void run() {
        ZoneResolver.resolve();
        JSONObject report = JsonUtils.createObject();
        // A negative price is left out; zero is kept.
        if (this.price >= 0.0d) {
            JsonUtils.put(report, "price", this.price);
        }
        // The currency is left out when it is null or longer than 3 characters, so "USD" is sent
        // but "EURO" is not.
        if (this.currencyCode != null && this.currencyCode.length() <= 3) {
            JsonUtils.put(report, "currency_code", this.currencyCode);
        }
        // Product and transaction ids are added without any check.
        JsonUtils.put(report, "product_id", this.productId);
        JsonUtils.put(report, "transaction_id", this.transactionId);
        new CommandInfo("AdColony.on_iap_report", 1, report).send();
    }
}
