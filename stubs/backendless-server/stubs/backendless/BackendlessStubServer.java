package stubs.backendless;

import com.backendless.files.FileInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.PathMatcher;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import weborb.message.Message;
import weborb.reader.AnonymousObject;
import weborb.reader.MessageDataReader;
import weborb.reader.NamedObject;
import weborb.types.IAdaptingType;
import weborb.types.Types;
import weborb.util.io.Serializer;
import weborb.v3types.AckMessage;
import weborb.v3types.ErrMessage;
import weborb.v3types.ReqMessage;

/**
 * Stand-in for the Backendless server, which can't be had here. It answers the two calls the app
 * makes, AMF over HTTP on 127.0.0.1 as the Backendless SDK sends them: PersistenceService.create
 * keeps the saved object (and prints it) and answers it with an objectId; FileService.listing lists
 * the files of a folder below its root that match the pattern, each with a public URL that it
 * serves by GET. Any other call answers a fault.
 * Run alone: java -cp target/test-classes:backendless.jar stubs.backendless.BackendlessStubServer PORT ROOT
 */
public final class BackendlessStubServer {
    /** The objects saved so far, each with its table under "___class". */
    public final List<Map<String, Object>> saved = new CopyOnWriteArrayList<>();
    /** The calls answered so far, as service.operation. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    private final File root;
    private final HttpServer server;

    public BackendlessStubServer(int port, File root) throws IOException {
        this.root = root;
        Types.addClientClassMapping("com.backendless.management.files.FileInfo", FileInfo.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new BackendlessStubServer(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Backendless stand-in on http://127.0.0.1:" + args[0]);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] reply;
            if ("GET".equals(exchange.getRequestMethod())) {
                reply = Files.readAllBytes(new File(root, exchange.getRequestURI().getPath().replace("/files/", "")).toPath());
            } else {
                // Only the body is read, so the application id and key that the SDK sends are
                // never checked here, whereas the Backendless server rejects calls with unknown
                // keys.
                Message message = new MessageDataReader().readMessage(exchange.getRequestBody());
                Object[] request = (Object[]) message.getRequestBodyData();
                ReqMessage call = (ReqMessage) ((IAdaptingType) request[0]).adapt(ReqMessage.class);
                Object[] args = (Object[]) ((Object[]) call.body.body)[0];
                message.setResponseBodyData(answer(call.source + "." + call.operation, args));
                reply = Serializer.toBytes(message, 1);
                exchange.getResponseHeaders().set("Content-Type", "application/x-amf");
            }
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private Object answer(String call, Object[] args) {
        calls.add(call);
        switch (call) {
            // Beyond the sent properties it adds only ___class and a random objectId, whereas the
            // Backendless server also fills system fields such as created and ownerId.
            case "com.backendless.services.persistence.PersistenceService.create":
                Map<String, Object> object = properties(args[1]);
                object.put("___class", adapt(args[0]));
                object.put("objectId", UUID.randomUUID().toString());
                saved.add(object);
                System.out.println("Backendless stand-in saved " + object);
                return new AckMessage(null, null, object, null);
            case "com.backendless.services.file.FileService.listing":
                String path = (String) adapt(args[0]);
                PathMatcher pattern = FileSystems.getDefault().getPathMatcher("glob:" + adapt(args[1]));
                List<FileInfo> files = new ArrayList<>();
                // Only the path and pattern arguments are read, so a listing here is never
                // recursive or paged, whereas the Backendless listing call also takes recursive,
                // page size and offset arguments.
                File[] found = new File(root, path).listFiles();
                for (File file : found == null ? new File[0] : found) {
                    if (file.isFile() && pattern.matches(file.toPath().getFileName())) {
                        FileInfo info = new FileInfo();
                        info.setName(file.getName());
                        info.setURL(path + "/" + file.getName());
                        info.setPublicUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/files" + path + "/" + file.getName());
                        info.setSize((int) file.length());
                        info.setCreatedOn(file.lastModified());
                        files.add(info);
                    }
                }
                return new AckMessage(null, null, files, null);
            default:
                ErrMessage fault = new ErrMessage();
                fault.rootCause = null;
                fault.faultCode = "404";
                fault.faultString = "Unknown call " + call;
                fault.faultDetail = call;
                return fault;
        }
    }

    private static Object adapt(Object value) {
        return value instanceof IAdaptingType ? ((IAdaptingType) value).defaultAdapt() : value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> properties(Object entity) {
        Object value = entity instanceof NamedObject ? ((NamedObject) entity).getTypedObject() : entity;
        value = value instanceof AnonymousObject ? ((AnonymousObject) value).getProperties() : adapt(value);
        Map<String, Object> properties = new HashMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
            properties.put(entry.getKey(), adapt(entry.getValue()));
        }
        return properties;
    }
}
