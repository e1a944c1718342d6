// Stand-in for the browser host of an applet: no browser here runs applets, so this short program
// reads a page's first <applet> tag and its <param> tags, loads the class, hands it an AppletStub and
// AppletContext, and shows it in a window. Run: java -cp target/classes stubs/AppletViewer.java PAGE.html
// Where the browser would open a document it prints "showDocument <url> [<target>]".

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("removal")
public class AppletViewer implements AppletStub, AppletContext {

    private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");

    private final Map<String, String> params = new HashMap<>();
    private URL documentBase, codeBase;
    private Applet applet;

    public static void main(String[] args) throws Exception {
        // a browser hands javascript: URLs to the page's script; here they only reach showDocument
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("javascript") ? null : new URLStreamHandler() {
            protected URLConnection openConnection(URL url) throws IOException {
                throw new IOException("javascript: URLs run in the page");
            }
        });
        File page = new File(args[0]);
        String html = new String(Files.readAllBytes(page.toPath()), "UTF-8");
        Matcher tag = Pattern.compile("<applet\\b([^>]*)>(.*?)</applet>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html);
        if (!tag.find()) {
            throw new IllegalArgumentException("no <applet> tag in " + page);
        }
        Map<String, String> attributes = attributes(tag.group(1));
        AppletViewer host = new AppletViewer();
        host.documentBase = page.getAbsoluteFile().toURI().toURL();
        host.codeBase = new URL(host.documentBase, attributes.getOrDefault("codebase", "."));
        if (!host.codeBase.getPath().endsWith("/")) {
            host.codeBase = new URL(host.codeBase, host.codeBase.getPath() + "/");
        }
        Matcher param = Pattern.compile("<param\\b([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(tag.group(2));
        while (param.find()) {
            Map<String, String> p = attributes(param.group(1));
            host.params.put(p.get("name").toLowerCase(), p.get("value"));
        }

        host.applet = (Applet) Class.forName(attributes.get("code").replaceAll("\\.class$", "")).getDeclaredConstructor().newInstance();
        host.applet.setStub(host);
        host.applet.setPreferredSize(new Dimension(Integer.parseInt(attributes.get("width")), Integer.parseInt(attributes.get("height"))));
        Frame frame = new Frame(page.getName());
        frame.add(host.applet);
        frame.pack();
        host.applet.init();
        host.applet.start();
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        frame.setVisible(true);
    }

    private static Map<String, String> attributes(String text) {
        Map<String, String> attributes = new HashMap<>();
        Matcher m = ATTRIBUTE.matcher(text);
        while (m.find()) {
            String value = m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
            attributes.put(m.group(1).toLowerCase(), value);
        }
        return attributes;
    }

    // AppletStub
    public boolean isActive() { return true; }
    public URL getDocumentBase() { return documentBase; }
    public URL getCodeBase() { return codeBase; }
    public String getParameter(String name) { return params.get(name.toLowerCase()); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) {}

    // AppletContext
    public AudioClip getAudioClip(URL url) { return null; }
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    public Applet getApplet(String name) { return applet; }
    public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singletonList(applet)); }
    public void showDocument(URL url) { System.out.println("showDocument " + url); }
    public void showDocument(URL url, String target) { System.out.println("showDocument " + url + " " + target); }
    public void showStatus(String status) {
        if (status != null && !status.isEmpty()) {
            System.out.println("status " + status);
        }
    }
    /**
     * Streams are dropped here and getStream always gives null, unlike the AppletContext contract,
     * under which a stream set for a key can be read back by that key.
     */
    public void setStream(String key, InputStream stream) {}
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
