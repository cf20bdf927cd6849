package com.bramevel.util;

import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Lets Picasso load an image that the server sends back from a POST (the file stream API): the
 * URL, the user token and the JSON body travel in a "filestream:" URI made by {@link #uri}.
 */
public class FileStreamRequestHandler extends RequestHandler {
    private static final String SCHEME = "filestream";

    public static Uri uri(String url, String token, String json) {
        return new Uri.Builder().scheme(SCHEME).authority("post")
                .appendQueryParameter("url", url)
                .appendQueryParameter("token", token)
                .appendQueryParameter("json", json)
                .build();
    }

    @Override
    public boolean canHandleRequest(Request data) {
        return data.uri != null && SCHEME.equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        Uri uri = request.uri;
        Map<String, String> headers = new HashMap<>();
        // The token is a header line "userId:ident": as in the picture uploads, the file server
        // reads the user's IDENT under the user's id.
        String token = uri.getQueryParameter("token");
        headers.put(token.substring(0, token.indexOf(':')), token.substring(token.indexOf(':') + 1));
        Response response = HttpClient.getInstance().postForResponse(uri.getQueryParameter("url"), headers,
                uri.getQueryParameter("json"), uri.toString());
        if (!response.isSuccessful() || response.body() == null) {
            response.close();
            throw new IOException("file stream failed: HTTP " + response.code());
        }
        return new Result(response.body().byteStream(), Picasso.LoadedFrom.NETWORK);
    }
}
