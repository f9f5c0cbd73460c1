/*
 * Sends a list of customer ids to the corrections service and returns the suggested corrections.
 * get first checks its inputs and builds a JSON POST from the Request's URL and parameters. It
 * then runs the POST on the client's pooled connection, requires HTTP 200 and reads the body.
 * Finally RecommendationsResponse parses and checks the body, and its result is wrapped in
 * Corrections.
 */
package com.jalbetia.api.recommendations.internal.language.corrections;

import com.jalbetia.api.recommendations.RecommendationsClient;
import com.jalbetia.api.recommendations.internal.language.corrections.exceptions.GroupByManagerException;
import com.jalbetia.api.recommendations.internal.language.corrections.exceptions.GroupByParseException;
import com.jalbetia.api.recommendations.internal.language.corrections.exceptions.GroupByValidationException;
import com.jalbetia.api.recommendations.internal.language.corrections.models.Corrections;
import com.jalbetia.api.recommendations.internal.language.corrections.models.RecommendationsResponse;
import com.jalbetia.api.recommendations.internal.language.corrections.models.Request;
import com.jalbetia.common.apache.http.HttpEntity;
import com.jalbetia.common.apache.http.HttpStatus;
import com.jalbetia.common.apache.http.client.methods.CloseableHttpResponse;
import com.jalbetia.common.apache.http.client.methods.HttpPost;
import com.jalbetia.common.apache.http.entity.StringEntity;
import com.jalbetia.common.apache.http.util.EntityUtils;
import com.jalbetia.common.jackson.Mappers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;

public class CorrectionsManager {

    public static Corrections get(RecommendationsClient recommendationsClient, Request correctionsRequest) throws GroupByParseException, GroupByValidationException, GroupByManagerException {
        GroupByValidationException.throwIfNull(recommendationsClient, "recommendationsClient");
        GroupByValidationException.throwIfNull(correctionsRequest, "correctionsRequest");

        HttpPost httpPost;
        try {
            // toURI rejects a URL that is not valid URI syntax, for example one holding a space,
            // and that failure becomes a GroupByParseException.
            httpPost = new HttpPost(correctionsRequest.getRequestUrl().toURI());
            // The body is the serialized RequestParameters, a JSON object carrying the customer
            // ids.
            StringEntity entity = new StringEntity(Mappers.writeValueAsString(correctionsRequest.getRequestParameters()));
            httpPost.setEntity(entity);
            // Setting the header on the request overrides the entity's default plain-text content
            // type, so the service reads the body as JSON.
            httpPost.setHeader("Content-Type", "application/json");
        } catch (URISyntaxException uriSyntaxException) {
            throw new GroupByParseException("Incorrect URI syntax", uriSyntaxException);
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            throw new GroupByParseException("Unsupported encoding", unsupportedEncodingException);
        }

        String json;
        try {
            CloseableHttpResponse response = recommendationsClient.getHttpClient().execute(httpPost);
            // Always close the response so the pooled connection is released, also on non-200 replies
            try {
                int statusCode = response.getStatusLine().getStatusCode();
                // Any status other than 200, including other 2xx codes such as 204, fails the call
                // without reading the body.
                if (HttpStatus.SC_OK != statusCode) {
                    throw new GroupByManagerException("Corrections service returned a non-200 status code. Got: " + statusCode);
                }
                HttpEntity entity = response.getEntity();
                json = EntityUtils.toString(entity);
            } finally {
                response.close();
            }
        } catch (IOException ioException) {
            // I/O failures are wrapped with a null key, and the original exception is kept as the
            // cause.
            throw new GroupByManagerException(null, ioException);
        }

        // Parsing also checks that status, its code and result are present, so a 200 reply that
        // lacks any of them still fails here.
        RecommendationsResponse correctionsResponse = RecommendationsResponse.responseFromJson(json);

        return new Corrections(correctionsResponse.getResult());
    }
}
