// Stand-in for the Google Mobile Ads SDK's AdRequest and its builder: an empty request.
package unnamed;

public class AdRequest {

    public static class AdRequestBuilder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
