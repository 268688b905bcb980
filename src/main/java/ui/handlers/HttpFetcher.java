/*
 * Downloads a text resource over HTTP GET and returns its body as one string, or null on failure.
 * fetch opens the connection and passes its buffered stream to readStream, which gathers the lines
 * and closes the stream; every failure is logged under the tag "t" and not thrown.
 */
package ui.handlers;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class HttpFetcher {
    public static final String TAG = "t";

    /**
     * A newline is appended after every line read, so "a\nb" comes back as "a\nb\n" and an empty
     * stream as "". An IOException mid-read is printed and the text read so far is returned; any
     * other Throwable closes the stream and is rethrown.
     */
    public final String readStream(InputStream inputStream) {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        try {
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                stringBuilder.append(readLine);
                stringBuilder.append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            try {
                inputStream.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            throw th;
        }
        // Reached after a normal end or a caught IOException, so the stream is closed on both
        // paths.
        try {
            inputStream.close();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public String fetch(String url) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setRequestMethod("GET");
            // For error status codes getInputStream throws an IOException, so such responses give
            // null here rather than an error page.
            return readStream(new BufferedInputStream(httpURLConnection.getInputStream()));
        } catch (MalformedURLException e) {
            Log.e(TAG, "MalformedURLException: " + e.getMessage());
            return null;
        } catch (ProtocolException e) {
            Log.e(TAG, "ProtocolException: " + e.getMessage());
            return null;
        } catch (IOException e) {
            Log.e(TAG, "IOException: " + e.getMessage());
            return null;
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
            return null;
        }
    }
}
