/*
 * Describes one corrections request: the customer ids to send and the service URL to post them to.
 * A constructor builds the URL once. It either joins subdomain, base path and request path in a
 * fixed https pattern, or appends the default request path to a given service URL.
 * getRequestParameters then wraps the ids as the JSON body.
 */
package com.jalbetia.api.recommendations.internal.language.corrections.models;

import com.jalbetia.api.recommendations.internal.language.corrections.exceptions.GroupByValidationException;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.List;

public class Request {

    private static String DEFAULT_BASE_PATH = "service.example/wisdom/v2";
    private static String DEFAULT_REQUEST_PATH = "internal/language/_corrections";

    private URL requestUrl;
    private List<String> customerIds;

    public List<String> getCustomerIds() {
        return customerIds;
    }

    public URL getRequestUrl() {
        return requestUrl;
    }

    public Request(URL recommendationsService, List<String> customerIds) throws GroupByValidationException, MalformedURLException {
        this.customerIds = GroupByValidationException.throwIfEmpty(customerIds, "customerIds");

        generateUrl(recommendationsService);
    }

    public Request(String subdomain, List<String> customerIds) throws GroupByValidationException, MalformedURLException {
        this(subdomain, customerIds, DEFAULT_BASE_PATH, DEFAULT_REQUEST_PATH);
    }

    /**
     * customerIds is checked first, so an empty list together with an empty subdomain reports
     * customerIds.
     */
    public Request(String subdomain, List<String> customerIds, String basePath, String requestPath) throws GroupByValidationException, MalformedURLException {
        this.customerIds = GroupByValidationException.throwIfEmpty(customerIds, "customerIds");
        GroupByValidationException.throwIfEmpty(subdomain, "subdomain");
        GroupByValidationException.throwIfEmpty(basePath, "basePath");
        GroupByValidationException.throwIfEmpty(requestPath, "requestPath");

        generateUrl(subdomain, basePath, requestPath);
    }

    private void generateUrl(String subdomain, String basePath, String requestPath) throws MalformedURLException {
        requestUrl = new URL(MessageFormat.format("https://{0}.{1}/{2}", subdomain, basePath, requestPath));
    }

    private void generateUrl(URL recommendationsService) throws MalformedURLException {
        String path = recommendationsService.getPath();
        requestUrl = new URL(recommendationsService, path.endsWith("/") ? DEFAULT_REQUEST_PATH : path + "/" + DEFAULT_REQUEST_PATH);
    }

    public static class RequestParameters {
        List<String> customerIds;

        public List<String> getCustomerIds() {
            return customerIds;
        }
        
        public RequestParameters(List<String> customerIds) {
            this.customerIds = customerIds;
        }
    }

    /**
     * Each call returns a new wrapper around the same list, so later changes to that list show up
     * in the body.
     */
    public RequestParameters getRequestParameters () {
        return new RequestParameters(customerIds);
    }

}
