/*
 * Calls the applet's parsing and formatting helpers directly as static methods, and runs
 * auto_scale on a bare instance whose fields are set by hand. TestHost is used for the link
 * parsing test and for the test on files that cannot be loaded.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules that the jobs rest on: colours, number and text formats, the scale, data links, mistakes. */
class ChartRulesTest {
    @TempDir
    Path dir;

    @Test
    void coloursAreReadAsRgbHexOrNameAndFallBackToBlack() {
        // verifyclr takes the text, a default in comma form and the separator; components may be
        // padded with spaces, and hex and colour names are accepted as well.
        assertEquals(new Color(10, 20, 30), SHbarchartApplet.verifyclr(" 10,20,30 ", "0,0,0", ","));
        assertEquals(new Color(255, 128, 0), SHbarchartApplet.verifyclr("#FF8000", "0,0,0", ","));
        assertEquals(new Color(0, 100, 0), SHbarchartApplet.verifyclr("Dark Green", "0,0,0", ","));
        // Only a null text falls back to the default; an unknown name or a component above 255
        // gives black instead.
        assertEquals(Color.WHITE, SHbarchartApplet.verifyclr(null, "255,255,255", ","));
        assertEquals(Color.BLACK, SHbarchartApplet.verifyclr("mauve", "255,255,255", ","));
        assertEquals(Color.BLACK, SHbarchartApplet.verifyclr("300,0,0", "255,255,255", ","));
    }

    @Test
    void numbersAreGroupedInThreesWithTheirDecimalsAndSign() {
        // 999.4 rounds to 999 at zero decimals; DoubleToStr groups thousands with spaces, while
        // formatNumber uses the separator it is given.
        assertEquals("999", shbarchart.DoubleToStr(999.4, 0));
        assertEquals("1 234 567", shbarchart.DoubleToStr(1234567, 0));
        assertEquals("3.05", shbarchart.DoubleToStr(3.05, 2));
        assertEquals("-1 005.5", shbarchart.DoubleToStr(-1005.5, 1));
        assertEquals("-0.25", shbarchart.DoubleToStr(-0.25, 2));
        assertEquals("12,345.60", SHbarchartApplet.formatNumber(12345.6, 2, ","));
        assertEquals("-2,000", SHbarchartApplet.formatNumber(-2000, 0, ","));
    }

    @Test
    void textIsPaddedOrCutByItsJustification() {
        // Justify 2 pads on the left or keeps the end, 1 centres with the odd space on the right
        // or keeps the middle, and 0 pads on the right or keeps the start; a negative width
        // returns the text as it is.
        assertEquals("  ab", shbarchart.FormatStr("ab", 4, 2));
        assertEquals("de", shbarchart.FormatStr("abcde", 2, 2));
        assertEquals(" ab  ", shbarchart.FormatStr("ab", 5, 1));
        assertEquals("bc", shbarchart.FormatStr("abcde", 2, 1));
        assertEquals("ab  ", shbarchart.FormatStr("ab", 4, 0));
        assertEquals("ab", shbarchart.FormatStr("abcde", 2, 0));
        assertEquals("abc", shbarchart.FormatStr("abc", -1, 2));
    }

    /**
     * Sets only what the cases here need: slot 0 holds the number of value rows, slot 1 the units
     * and slot 3 the entries per row; no host, stub or init is involved.
     */
    static double autoScale(int units, double[][] values) {
        SHbarchartApplet applet = new SHbarchartApplet();
        applet.ints = new int[16];
        applet.ints[0] = values.length;
        applet.ints[1] = units;
        applet.ints[3] = values[0].length;
        applet.values = values;
        applet.auto_scale();
        return applet.chartScale;
    }

    @Test
    void autoscaleKeepsTheFirstDigitAndDoublesWhatItCut() {
        // The stacks are 100 and 30; 100 / 5 = 20 has nothing after its first digit, so nothing is
        // cut and it is not doubled.
        assertEquals(20, autoScale(5, new double[][] {{60, 40}, {30, 0}}), 1e-9);   // 100 / 5 is exact
        // 60 - 10 = 50, and 50 over 5 gives 10.
        assertEquals(10, autoScale(5, new double[][] {{60, -10}}), 1e-9);          // negatives shorten a stack
        // 1.75 / 5 = 0.35, cut to 0.3 and doubled to 0.6.
        assertEquals(0.6, autoScale(5, new double[][] {{1.75}}), 1e-6);            // 0.35 cut to 0.3
    }

    @Test
    void aDataLinkKeepsItsCommasAndTheLastTokenIsItsTarget() {
        // The second link names no target and gets _self.
        TestHost host = new TestHost(dir, ChartJobsTest.chart("data1series1", "10,page.html?a=1,b=2,_blank",
                "data2series1", "10,other.html")).start();
        host.render();
        host.mouse(MouseEvent.MOUSE_PRESSED, 80, 235);
        host.mouse(MouseEvent.MOUSE_PRESSED, 80, 205);
        assertEquals(List.of(host.getCodeBase() + "page.html?a=1,b=2 _blank", host.getCodeBase() + "other.html _self"), host.shown);
    }

    @Test
    void missingFilesAndImagesLeaveTheChartDrawn() {
        // The data file, overlay image and grid image are all missing, yet the grid colour and the
        // trial notice are still drawn; the chart's data params go unused once chartdata names a
        // file, so x 80 shows grid colour.
        TestHost host = new TestHost(dir, ChartJobsTest.chart("chartdata", "missing.txt", "image1", "missing.png,5,5",
                "grid", "true", "gridbgcolor", "255,255,200", "gridbgimage", "missing.png")).start();
        BufferedImage image = host.render();
        ChartJobsTest.assertPixel(0xffffc8, image, 250, 200);
        ChartJobsTest.assertPixel(0xffffc8, image, 80, 235);    // no values without the data file
        ChartJobsTest.assertPixel(0xdedeff, image, 2, 30);
    }
}
