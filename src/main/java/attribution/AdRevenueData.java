package attribution;

/** The revenue of one ad impression, as the attribution SDK's revenue event takes it. */
public final class AdRevenueData {

    public final String network;
    public final double revenue;
    public final String currency;

    public AdRevenueData(String network, double revenue, String currency) {
        this.network = network;
        this.revenue = revenue;
        this.currency = currency;
    }

    @Override
    public String toString() {
        return "AdRevenueData(network=" + network + ", revenue=" + revenue + ", currency=" + currency + ")";
    }
}
