// Stand-in for the receipt framework's ConnectionFactory: an HTTP connection to the bank.
package kd.ebg.egf.common.framework.communication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConnectionFactory {

    private String address;
    private String uri = "/";
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void setAddress(String address) {
        this.address = address;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setHttpHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * Posts the packet, or gets the address when there is none, and returns the answer's body.
     */
    public InputStream send(String query, String packet) throws IOException {
        URL url = new URL(address + uri + (query == null ? "" : "?" + query));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        headers.forEach(connection::setRequestProperty);
        if (!packet.isEmpty()) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(packet.getBytes(StandardCharsets.UTF_8));
            }
        }
        return connection.getInputStream();
    }
}
