/*
 * Drives the bar chart applet end to end through TestHost. Each test builds a parameter list,
 * starts the applet with it and paints it into an image to check chosen pixels, or sends mouse
 * events and reads the cursor and the documents the host was asked to show. chart supplies a fixed
 * two-bar, two-series chart that tests extend by appending pairs. Calls that change the applet
 * after load run through TestHost.onEdt, on the same event thread where painting and mouse events
 * run.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One test a job of the applet, run as a host runs it. The base chart: value unit 10 is 40 pixels,
 * the zero line at x 60; bar 1 covers rows 225-244, bar 2 rows 195-214; series 1 red, series 2 blue.
 */
class ChartJobsTest {
    /**
     * Colours as 24-bit RGB without alpha, the form that assertPixel and anyPixel compare against.
     */
    static final int RED = 0xff0000, BLUE = 0x0000ff, WHITE = 0xffffff;

    /**
     * JUnit makes a fresh temporary folder for each test and it serves as the applet's code base,
     * so files written there are what the applet can load by a relative name.
     */
    @TempDir
    Path dir;

    static String[] chart(String... extra) {
        // Series 2 carries a link and target for its legend entry, and data1series2 names a
        // javascript target, which the click test expects to come out as a javascript: URL;
        // data2series2 is left unset, so bar 2 holds only series 1.
        List<String> params = Arrays.asList("nCols", "2", "nSeries", "2", "nRows", "5", "chartScale", "10",
                "hSpace", "40", "gridxpos", "60", "gridypos", "250", "barwidth", "20", "bar_spacing", "10",
                "BackgroundColor", "white", "series1", "255,0,0|A", "series2", "0,0,255|B|b.html|_blank",
                "data1series1", "10,a.html,_blank", "data1series2", "5,alert(1),javascript", "data2series1", "10");
        // toArray into a longer array copies the base pairs first and leaves room for the extras
        // after them; since TestHost keeps the last value given for a name, an extra such as
        // chartScale overrides the base value.
        String[] all = params.toArray(new String[params.size() + extra.length]);
        System.arraycopy(extra, 0, all, params.size(), extra.length);
        return all;
    }

    static void assertPixel(int rgb, BufferedImage image, int x, int y) {
        // Alpha is masked off and both sides are shown as hex, so a failure names the colours
        // readably together with the coordinate.
        assertEquals(Integer.toHexString(rgb), Integer.toHexString(image.getRGB(x, y) & 0xffffff), "pixel " + x + "," + y);
    }

    static boolean anyPixel(int rgb, BufferedImage image, int x0, int y0, int x1, int y1) {
        // Both corners are inclusive, and the scan stops at the first match.
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                if ((image.getRGB(x, y) & 0xffffff) == rgb) {
                    return true;
                }
            }
        }
        return false;
    }

    TestHost started(String... params) {
        // Paints once before returning, so mouse tests act on a chart that has already been drawn,
        // as a host shows it before anyone can point at it.
        TestHost host = new TestHost(dir, params).start();
        host.render();
        return host;
    }

    @Test
    void parametersDrawSegmentsLegendAndScaleLabels() {
        BufferedImage image = started(chart("legend", "true", "legendposition", "250,100", "legendfont", "Dialog,N,10",
                "xlabels", "true", "xlabel_font", "Dialog,N,12", "labelColor", "black", "data2series2", "")).render();
        // Bar 1: series 1 value 10 spans x 60 to 100 and series 2 value 5 spans 100 to 120, so 80
        // is red, 110 is blue and 130 lies past the stack.
        assertPixel(RED, image, 80, 235);
        assertPixel(BLUE, image, 110, 235);
        assertPixel(WHITE, image, 130, 235);
        // Bar 2 shows only series 1, since data2series2 is given empty.
        assertPixel(RED, image, 80, 205);
        // One swatch per series in series order, 25 rows apart.
        assertPixel(RED, image, 267, 117);   // legend swatches
        assertPixel(BLUE, image, 267, 142);
        // Rows 262 to 276 lie below the axis at gridypos 250; colour 0 is black, the labelColor.
        assertTrue(anyPixel(0, image, 56, 262, 64, 276), "scale label 0 under x 60");
        assertFalse(anyPixel(0, image, 68, 262, 90, 276), "scale labels have no text beside their value");
    }

    @Test
    void propertiesAndDataFilesDrawTheChart() {
        TestHost host = new TestHost(dir, "chartproperties", "chart.txt", "chartdata", "data.txt", "charset", "UTF-8");
        host.file("chart.txt", "<!- the chart\nnCols: 2\nnSeries: 2\nnRows: 5\nchartScale: 10\nhSpace: 40\n"
                + "gridxpos: 60\ngridypos: 250\nbarwidth: 20\nbar_spacing: 10\nBackgroundColor: white\n"
                + "3D: true\ndepth3D: 10\nseries1: 255,0,0|A\nseries2: 0,0,255|B\n");
        // The first line of each file is a comment line; here it holds data1series1: 99, and blue
        // starting at x 100 proves that only the later value 10 was used.
        host.file("data.txt", "<!-- data1series1: 99\ndata1series1: 10\ndata1series2: 5\ndata2series2: \n");
        BufferedImage image = host.start().render();
        assertPixel(RED, image, 80, 235);
        assertPixel(BLUE, image, 110, 235);
        // Series 2 ends at x 120, and its end face reaches past that by the depth and a little
        // above the bar's centre row.
        assertPixel(BLUE, image, 122, 230);   // 3D end face
        // Neither file sets a value for bar 2, so it stays empty.
        assertPixel(WHITE, image, 80, 205);
    }

    @Test
    void autoscaleRoundsTheStepFromTheLongestStack() {
        // longest stack 14 over 5 units: 2.8, cut to 2 and doubled, so 4 a unit and 10 is 100 pixels
        BufferedImage image = started(chart("autoscale", "true", "chartScale", "", "data1series2", "4")).render();
        // At 4 a unit of 40 pixels, one value unit is 10 pixels: series 1 value 10 spans 60 to 160
        // and series 2 value 4 spans 160 to 200.
        assertPixel(RED, image, 155, 235);
        assertPixel(BLUE, image, 195, 235);
        assertPixel(WHITE, image, 205, 235);
    }

    @Test
    void negativeSegmentsStackLeftOfAShiftedZeroLine() {
        TestHost host = started(chart("chartStartX", "-20", "data1series1", "-10", "data1series2", "-5,neg.html"));
        BufferedImage image = host.render();
        // zero line at 60 + 2 units = 140: series 1 ends on it, series 2 lies left of series 1
        assertPixel(BLUE, image, 90, 235);
        assertPixel(RED, image, 120, 235);
        assertPixel(WHITE, image, 150, 235);
        assertPixel(RED, image, 170, 205);
        // Only series 2 of bar 1 has a link (neg.html), so only it turns the cursor into a hand.
        host.mouse(MouseEvent.MOUSE_MOVED, 90, 235);
        assertEquals(Cursor.HAND_CURSOR, host.applet.getCursor().getType());
        host.mouse(MouseEvent.MOUSE_MOVED, 120, 235);
        assertEquals(Cursor.DEFAULT_CURSOR, host.applet.getCursor().getType());
    }

    @Test
    void overlaysAreDrawnWhereTheyAreAsked() throws Exception {
        BufferedImage dot = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        Graphics g = dot.getGraphics();
        g.setColor(new Color(0, 200, 200));
        g.fillRect(0, 0, 10, 10);
        ImageIO.write(dot, "png", dir.resolve("dot.png").toFile());
        // Each text overlay gives its text, position, font and colour separated by bars; the image
        // overlay gives a file name and a position, and the file is read from the code base where
        // dot.png was just written.
        BufferedImage image = started(chart("title", "T|150,80|Dialog,B,24|0,128,0", "xtitle", "X|200,295|Dialog,B,24|128,0,0",
                "ytitle", "Y|10,120|Dialog,B,24|0,0,128", "text1", "N|300,60|Dialog,B,24|128,0,128",
                "image1", "dot.png,320,120", "grid", "true", "gridbgcolor", "255,255,200", "target1", "255,0,255|1|15|Goal")).render();
        assertTrue(anyPixel(0x008000, image, 150, 60, 170, 80), "title");
        assertTrue(anyPixel(0x800000, image, 200, 275, 220, 295), "x title");
        assertTrue(anyPixel(0x000080, image, 10, 125, 30, 150), "y title");
        assertTrue(anyPixel(0x800080, image, 300, 40, 320, 60), "text overlay");
        assertPixel(0x00c8c8, image, 325, 125);         // image overlay
        // 250,200 lies right of every bar, so only the grid background shows there.
        assertPixel(0xffffc8, image, 250, 200);         // grid background
        // Value 15 maps to x 60 + 15 * 4 = 120; row 185 lies above bar 2, clear of any segment.
        assertPixel(0xff00ff, image, 120, 185);         // target marker at 15
    }

    @Test
    void hoverShowsTheValueInABalloonAndTheLinkCursor() {
        TestHost host = started(chart("popupfont", "Dialog,N,12", "popupbgcolor", "255,255,0"));
        // x 62 lies just inside series 1 of bar 1, which links to a.html.
        host.mouse(MouseEvent.MOUSE_MOVED, 62, 235);
        assertEquals(Cursor.HAND_CURSOR, host.applet.getCursor().getType());
        BufferedImage image = host.render();
        int width = host.applet.getFontMetrics(new Font("Dialog", Font.PLAIN, 12)).stringWidth("10");
        // the box reaches 4 pixels right of the text that starts at x 66, below the baseline at 231
        assertPixel(0xffff00, image, 66 + width + 2, 233);
        assertTrue((image.getRGB(66 + width + 10, 233) & 0xffffff) != 0xffff00, "the box ends after the value");
        // x 130 lies right of bar 1's stack, where there is no segment, so the cursor resets and
        // the balloon goes, leaving the red of series 1 where the box was.
        host.mouse(MouseEvent.MOUSE_MOVED, 130, 235);
        assertEquals(Cursor.DEFAULT_CURSOR, host.applet.getCursor().getType());
        assertPixel(RED, host.render(), 66 + width + 2, 233);
    }

    @Test
    void clickOnASegmentOpensItsLink() {
        TestHost host = started(chart());
        // The third click, on bar 2's unlinked series 1, records nothing, so the list holds two
        // entries; the javascript target yields a one-argument showDocument with a javascript:
        // URL.
        host.mouse(MouseEvent.MOUSE_PRESSED, 80, 235);
        host.mouse(MouseEvent.MOUSE_PRESSED, 110, 235);
        host.mouse(MouseEvent.MOUSE_PRESSED, 80, 205);
        assertEquals(List.of(host.getCodeBase() + "a.html _blank", "javascript:alert(1)"), host.shown);
    }

    @Test
    void clickOnALegendEntryOpensItsSeriesLink() {
        TestHost host = started(chart("legend", "true", "legendposition", "250,100", "legendfont", "Dialog,N,10"));
        // Series 1 has no link, so only the second swatch, series 2 with b.html and _blank, is
        // recorded.
        host.mouse(MouseEvent.MOUSE_PRESSED, 270, 117);
        host.mouse(MouseEvent.MOUSE_PRESSED, 270, 142);
        assertEquals(List.of(host.getCodeBase() + "b.html _blank"), host.shown);
    }

    @Test
    void trialNoticeIsDrawnAndOpensTheOrderPage() {
        TestHost host = started(chart());
        // The notice colour shows at the top left, and a click there opens the fixed order page in
        // the _top target.
        assertPixel(0xdedeff, host.render(), 2, 30);
        host.mouse(MouseEvent.MOUSE_PRESSED, 10, 10);
        assertEquals(List.of("http://www.chartvendor.example/bar_graph/shbarchart/order.htm _top"), host.shown);
    }

    @Test
    void setDatavalueChangesOneValueAndItsLink() {
        TestHost host = started(chart());
        // Indices are zero based: bar 0, series 1 is data1series2, now 15 with a link, so series 2
        // spans x 100 to 160.
        TestHost.onEdt(() -> host.applet.set_datavalue(0, 1, "15,c.html,_self", true));
        assertPixel(BLUE, host.render(), 150, 235);
        host.mouse(MouseEvent.MOUSE_PRESSED, 150, 235);
        assertEquals(List.of(host.getCodeBase() + "c.html _self"), host.shown);
    }

    @Test
    void reloadDataReadsTheFileAgain() {
        TestHost host = started(chart());
        host.file("more.txt", "data1series1: 20\n");
        // data1series1 becomes 20, so series 1 spans x 60 to 140 and x 130, blue before, turns
        // red.
        TestHost.onEdt(() -> host.applet.reload_data("more.txt", true));
        assertPixel(RED, host.render(), 130, 235);
    }

    @Test
    void setParameterChangesAPropertyAfterLoad() {
        TestHost host = started(chart());
        TestHost.onEdt(() -> host.applet.set_parameter("series1", "0,160,0|A", true));
        assertPixel(0x00a000, host.render(), 80, 235);
        // a third bar and series after load: bar 3 covers rows 165-184, and the old values stay
        TestHost.onEdt(() -> {
            // Only the last call of the batch passes true, and the whole batch runs as one
            // event-thread step, so no test paint falls between the changes.
            host.applet.set_parameter("nCols", "3", false);
            host.applet.set_parameter("nSeries", "3", false);
            host.applet.set_parameter("series3", "160,0,160|C", false);
            host.applet.set_datavalue(2, 2, "10", true);
        });
        BufferedImage image = host.render();
        // Indices 2, 2 are bar 3, series 3; value 10 spans x 60 to 100 in rows 165 to 184.
        assertPixel(0xa000a0, image, 80, 175);
        assertPixel(0x00a000, image, 80, 235);
        assertPixel(BLUE, image, 110, 235);
    }
}
