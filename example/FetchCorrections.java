/*
 * Fetches the corrections for some customer ids and prints each id with its list.
 *
 *   java -cp target/classes:stubs/common/target/common-1.0-stub.jar example/FetchCorrections.java SERVICE_URL ID...
 */
import com.jalbetia.api.recommendations.RecommendationsClient;
import com.jalbetia.api.recommendations.internal.language.corrections.CorrectionsManager;
import com.jalbetia.api.recommendations.internal.language.corrections.models.Corrections;
import com.jalbetia.api.recommendations.internal.language.corrections.models.Request;
import com.jalbetia.common.util.exception.GroupByException;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class FetchCorrections {
    public static void main(String[] args) throws Exception {
        // Without arguments there is no service URL. Exit status 2 marks a usage error, apart from
        // status 1, which is used below for a failed call.
        if (args.length == 0) {
            System.err.println("usage: FetchCorrections SERVICE_URL [CUSTOMER_ID...]");
            System.exit(2);
        }
        // subList(1, ...) drops the URL and keeps the ids. The result is a view over args, and it
        // is empty when only a URL is given.
        List<String> customerIds = Arrays.asList(args).subList(1, args.length);
        try {
            Corrections corrections = CorrectionsManager.get(new RecommendationsClient(), new Request(new URL(args[0]), customerIds));
            // Pairs each id with the list at the same index. This relies on the reply holding one
            // list per id, in the order the ids were sent.
            for (int i = 0; i < customerIds.size(); i++) {
                System.out.println(customerIds.get(i) + ": " + corrections.getCorrections().get(i));
            }
        } catch (GroupByException exception) {
            // When the exception has no message, its cause is printed instead, so the line is
            // never just "null".
            System.err.println(exception.getMessage() != null ? exception.getMessage() : exception.getCause());
            System.exit(1);
        }
    }
}
