import com.alrerex.open.api.sdk.client.OpenApiClient;
import com.alrerex.open.api.sdk.request.OpenApiRequest;
import com.alrerex.open.api.sdk.request.model.OpenApiModel;

import service.OpenApiServiceStub;

/**
 * Starts the service stand-in, calls it with the serviceId and key=value params given as arguments,
 * and prints the response.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // Closing the stub in try-with-resources stops its server even when the call throws.
        try (OpenApiServiceStub service = new OpenApiServiceStub()) {
            // The first argument is the serviceId, so running with no arguments throws.
            OpenApiModel model = OpenApiModel.build(args[0]);
            for (int i = 1; i < args.length; i++) {
                // The limit of 2 keeps later '=' in the value: "a=b=c" gives key "a", value "b=c".
                String[] param = args[i].split("=", 2);
                model.addParam(param[0], param[1]);
            }
            OpenApiClient client = new OpenApiClient(service.configuration());
            System.out.println(client.execute(new OpenApiRequest(model)));
        }
    }
}
