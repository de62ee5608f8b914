// Stand-in for Longjiang Bank's server, on loopback. It is fed from a folder that holds
// receipts.json (an array of receipts: the fields that the bank answers, with acctNo and transDate)
// and the receipt files that their erptFilePath names.
package ljb;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class LjbBankServer {

    private final Path folder;
    private final HttpServer server;

    /**
     * Starts the bank on the given port, 0 for any free one.
     */
    public LjbBankServer(Path folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::query);
        server.createContext("/api/file/downloadFileRemote", this::download);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The receipt query 02030201A0347: the receipts of acctNo from startDate to endDate.
     */
    private void query(HttpExchange exchange) throws IOException {
        JSONObject request = JSONObject.parseObject(new String(exchange.getRequestBody().readAllBytes(),
                StandardCharsets.UTF_8));
        if (!"02030201A0347".equals(request.getString("headTrCode"))) {
            answer(exchange, 404, new byte[0]);
            return;
        }
        JSONArray dtos = new JSONArray();
        for (Object item : JSONArray.parseArray(Files.readString(folder.resolve("receipts.json")))) {
            JSONObject receipt = (JSONObject) item;
            String date = receipt.getString("transDate");
            if (receipt.getString("acctNo").equals(request.getString("acctNo"))
                    && date.compareTo(request.getString("startDate")) >= 0
                    && date.compareTo(request.getString("endDate")) <= 0) {
                dtos.add(receipt);
            }
        }
        JSONObject response = new JSONObject();
        response.put("dtos", dtos);
        answer(exchange, 200, response.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The bytes of the file that fileName names.
     */
    private void download(HttpExchange exchange) throws IOException {
        Path file = folder.resolve(exchange.getRequestURI().getQuery().substring("fileName=".length()));
        if (Files.isRegularFile(file)) {
            answer(exchange, 200, Files.readAllBytes(file));
        } else {
            answer(exchange, 404, new byte[0]);
        }
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
