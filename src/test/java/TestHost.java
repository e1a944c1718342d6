/*
 * Plays the browser for one applet. It answers parameter and code base lookups from a map and a
 * folder, records every document the applet asks to show, and lets tests start the applet, paint
 * it into an image and send it mouse events. Each of these runs on the AWT event thread through
 * onEdt and waits for it to finish, so tests see the state after the step. The static block
 * registers the javascript protocol handler once for the JVM, since URL takes a factory only once.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Test-only host: serves the page's params and a code base folder, records showDocument calls. */
@SuppressWarnings("removal")
class TestHost implements AppletStub, AppletContext {
    static {
        // as a browser does, javascript: URLs are accepted and handed to showDocument
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("javascript") ? null : new URLStreamHandler() {
            // Only building a javascript: URL is needed, and opening one fails; other protocols
            // get null, so the JDK's own handlers apply to them.
            protected URLConnection openConnection(URL url) throws IOException {
                throw new IOException("javascript: URLs run in the page");
            }
        });
    }

    /**
     * Names match regardless of case, and a later pair with the same name replaces the earlier
     * one.
     */
    final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /**
     * One entry per showDocument call: either the URL alone, or the URL, a space and the target.
     */
    final List<String> shown = new ArrayList<>();
    final Path codeBase;
    final SHbarchartApplet applet = new SHbarchartApplet();

    /** A host for a 400x300 applet whose params are given as name, value pairs. */
    TestHost(Path codeBase, String... nameValues) {
        this.codeBase = codeBase;
        // Pairs are read two at a time, so an odd count fails with an index out of bounds on the
        // last name.
        for (int i = 0; i < nameValues.length; i += 2) {
            params.put(nameValues[i], nameValues[i + 1]);
        }
    }

    /** Writes a file into the code base. */
    void file(String name, String text) {
        try {
            Files.write(codeBase.resolve(name), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs on the event thread, where the host's own paints run too: the drawing state is shared. */
    static void onEdt(Runnable step) {
        try {
            // invokeAndWait blocks until the step ends. A failure inside, a failed assertion
            // included, is unwrapped and rethrown here so it fails the test; a Runnable throws no
            // checked exceptions, so the cause is an Error or a RuntimeException.
            EventQueue.invokeAndWait(step);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw (RuntimeException) e.getCause();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Loads the applet as a host does: stub, a displayable frame, size, init and start. */
    TestHost start() {
        onEdt(() -> {
            // The stub goes first because Applet.getParameter and getCodeBase ask the stub.
            // addNotify makes the applet displayable without showing the frame, and the size is
            // already in place when init runs.
            applet.setStub(this);
            applet.setSize(400, 300);
            Frame frame = new Frame();
            frame.add(applet);
            frame.addNotify();
            applet.init();
            applet.start();
        });
        return this;
    }

    /** What the applet shows now. */
    BufferedImage render() {
        // A fresh image on each call, painted directly rather than through a repaint, so it holds
        // exactly what one paint call draws.
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        onEdt(() -> {
            Graphics g = image.getGraphics();
            applet.paint(g);
            g.dispose();
        });
        return image;
    }

    void mouse(int id, int x, int y) {
        // dispatchEvent delivers the event to the applet's listeners before onEdt returns; it is a
        // single button 1 event with no modifiers.
        onEdt(() -> applet.dispatchEvent(new MouseEvent(applet, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1)));
    }

    // AppletStub
    public boolean isActive() { return true; }
    /**
     * page.html need not exist; it only gives the document base a file name inside the code base
     * folder.
     */
    public URL getDocumentBase() { return url(codeBase.resolve("page.html")); }
    /**
     * The folder exists, so Path.toUri ends this URL with a slash, which the tests rely on when
     * they append a file name to it.
     */
    public URL getCodeBase() { return url(codeBase); }
    public String getParameter(String name) { return params.get(name); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) {}

    // AppletContext
    public AudioClip getAudioClip(URL url) { return null; }
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    /**
     * Whatever name is asked for, the one applet is returned.
     */
    public Applet getApplet(String name) { return applet; }
    public Enumeration<Applet> getApplets() { return Collections.enumeration(List.<Applet>of(applet)); }
    public void showDocument(URL url) { shown.add(url.toString()); }
    public void showDocument(URL url, String target) { shown.add(url + " " + target); }
    public void showStatus(String status) {}
    public void setStream(String key, InputStream stream) {}
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }

    private static URL url(Path path) {
        try {
            return path.toUri().toURL();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
