import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * Static drawing helpers for a horizontal stacked bar chart. They all draw through the static gc,
 * which only shbarchart and shbarchart2 assign; called before either, they throw
 * NullPointerException. Coordinates and shape arrays are shared static fields, so two charts drawn
 * at once overwrite each other's state. The helpers use local loop counters, so the static ii and
 * jj of the chart loops keep their values across helper calls.
 */
public class shbarchart 
{
    private static Graphics gc;
    private static int ii,jj;
    private static int value;
    private static int baseline;
    private static int bottomval;
    private static int topval;
    private static int y_axis;
    private static double xscale;
    private static String drawstring;
    private static ImageObserver obs;
    private static FontMetrics metrics;
    private static int[] shapex, shapey;
    private static int[] shapex2, shapey2;
    
/******************************************************************************
*                      Main Bar Chart Subroutine                              *
******************************************************************************/    
    public static final void shbarchart(Image bufferImage,
                                        double[][] shbcdata,
                                        String[] barLabels,
                                        int[][] imageOffsets,
                                        Image[] images,
                                        double chartStartX,
                                        double chartScale,
                                        Color[][] barcolours,
                                        boolean[] barFlags,
                                        int[]  ints,
                                        String[] shbchartops,
	                                int[][] graphoptions,
	                                Font[] shbcFonts,
                                        Color[] colourops,
	                                String[] seriesNames,
	                                Image gridBgImage,
	                                String[] textLines,
	                                Color[] textColors,
	                                Font[] textFonts,
	                                int[][] textPos,
	                                Color[] targetColors,
	                                int[] targetStyles,
	                                double[][] targetValues,
	                                String[] targetNames,
	                                Font[] targetFonts)
    {
      // Draws a horizontal stacked bar chart into bufferImage. Values run along x from
      // ints[5] at ints[2] pixels per unit; bar ii sits ii slots above the x axis at y
      // ints[6] and holds ints[3] series. Later steps paint over earlier ones. xbound
      // is one bar slot, the thickness ints[4] plus spacing ints[14] on both sides;
      // for example 20 + 2*5 = 30.
      int xbound = ints[4]+(ints[14]*2);
    
      // barFlags: 0 draws in 3D, 1 grid, 2 axes, 3 scale labels, 4 bar outlines, 5 key, 7 gradient
      // bars.
      gc=bufferImage.getGraphics();      
       
	// Draw background for chart
      gc.setColor(colourops[18]);              // PaintBK Colour
      gc.fillRect(0,0,bufferImage.getWidth(obs),bufferImage.getHeight(obs));

	// Draw the grid lines
	if (barFlags[1])
	{
            if (barFlags[0] == true)
	    {
                Draw3Dgrid(colourops[13], // grid line colour
                           colourops[24], // grid fill colour
	                    gridBgImage, // fill with this image
                           xbound,
                           ints[2], // pixels per unit
                           ints[5], // y axis x coord
                           ints[6], // x axis y coord
                           ints[0], // no. of bars
                           ints[1], // number of value units
                           ints[7], // bar depth
                           ints[15]); // grid line type
            }
            else
            {
                Draw2Dgrid(colourops[13], // grid line colour
                           colourops[24], // grid fill colour
                           gridBgImage, // fill with this image
                           xbound,
                           ints[2], // pixels per unit
                           ints[5], // y axis x coord
                           ints[6], // x axis y coord
                           ints[0], // no. of bars
                           ints[1], // number of value units
                           ints[15]); // grid line type
            }
	}

	// Draw the axes
	if (barFlags[2])
	{
            xscale = ints[2];
            if (chartStartX<0)
            {
                // chartStartX is the value at the start of the scale, and chartScale is the value of
                // one unit, which must not be zero. A negative start moves the zero line right.
                // Example: 40 pixels per unit, chartStartX -20, chartScale 10 put the zero line 80
                // pixels right of ints[5].
                baseline = ints[5]-(int)Math.round(xscale * chartStartX / chartScale);
            }
            else
            {
                baseline = ints[5];
            }
		
            if (barFlags[0] == true)
            {
                // The right length makes the axis end at
                // ints[5]+ints[2]*ints[1], and the left length reaches back to
                // ints[5], wherever the zero line sits. Example: scale start 100, 40 pixels,
                // 5 units, zero at 180 give right 120 and left 80.
                Draw3Daxis(colourops[14], // axis colour
	                    baseline,
	                    ints[6], // x axis y coord
	                    ints[2]*ints[1] + ints[5] - baseline, // x axis right length
	                    xbound*ints[0], // y axis up length
	                    -ints[5] + baseline, // x axis left length
	                    ints[7], // bar depth
	                    colourops[15]); // fill colour
            }
            else
            {
                DrawAxis(colourops[14], // axis colour
                         baseline,
                         ints[6], // x axis y coord
                         ints[2]*ints[1] + ints[5] - baseline, // x axis right length
                         xbound*ints[0], // y axis up length
                         -ints[5] + baseline); // x axis left length
            }
	}

	// Draw the chart, x axis and y axis titles

        if(shbchartops[10] != "")	    
        {
          DrawLabel(shbchartops[10], // String
	            shbcFonts[10], // Font
	            colourops[10], // colour
	            graphoptions[10][0],
	            graphoptions[10][1],
                    0);  // style: 0=Normal, 1=Vertical Up, 2=Vertical Down, 3=Vertical Up (counter rotate)
        }
        
        if(shbchartops[11] != "")	    
        {	        
          DrawLabel(shbchartops[11], // String
	            shbcFonts[11], // Font
	            colourops[11], // colour
	            graphoptions[11][0],
	            graphoptions[11][1],
                    0);  // style: 0=Normal, 1=Vertical Up, 2=Vertical Down, 3=Vertical Up (counter rotate)
        }
	
	if(shbchartops[12] != "")
	{
	  DrawLabel(shbchartops[12], // String
	            shbcFonts[12], // Font
	            colourops[12], // colour
	            graphoptions[12][0],
	            graphoptions[12][1],
                    1);  // style: 0=Normal, 1=Vertical Up, 2=Vertical Down, 3=Vertical Up (counter rotate)
        }
       
	// print the bar labels beside the bars
	for (ii=0; ii<ints[0]; ii=ii+1)
	{
	  // barLabels needs one entry per bar. Title ii sits one slot above title ii-1, with bar
	  // 0's title 15 pixels above the x axis.
	  if(barLabels[ii] != "")
	    {
	      DrawLabel(barLabels[ii], // String
	                shbcFonts[14], // Font
		        colourops[17], // colour
		        ints[10],
		        ints[6]-15- (ii*xbound),
		        ints[9]);  // style: 0=Normal, 1=Vertical Up, 2=Vertical Down, 3=Vertical Up (counter rotate)
	    }
	}
	
	// Print the scale labels along the x axis
	// alternate labels between two heights
	int stagger=0;
	if(barFlags[3])
        {
            gc.setFont(shbcFonts[13]);
            FontMetrics gm = gc.getFontMetrics();
            // One label per unit boundary, ints[1]+1 labels in all. Label ii reads chartStartX
            // + ii*chartScale with ints[8] decimals, between prefix shbchartops[16] and
            // suffix shbchartops[17].
            for (ii=0; ii<ints[1]+1; ii=ii+1)
            {
		xscale = ii;
		xscale = chartStartX+ (xscale*chartScale);
		drawstring=DoubleToStr(xscale, ints[8]);
			    
		drawstring= shbchartops[16] + drawstring + shbchartops[17];
		// With charlength -1, FormatStr keeps the string's own length, so this returns it
		// unchanged.
		drawstring=FormatStr(drawstring,-1,2);
			    
		int x_labels_y;
		// Labels alternate between two rows. Even ii sit 25 pixels below the axis, and odd ii sit
		// a further ints[11] lower.
		if (stagger!=0)
		{
		  x_labels_y = ints[6]+25+ints[11];
		    stagger=0;
		}
		else
		{
		    x_labels_y = ints[6]+25;
		    stagger=1;
		}
		    
		DrawLabel(drawstring,
                          shbcFonts[13],
                          colourops[17],
                          ints[5]+ii*ints[2],
                          x_labels_y,
                          7);  // style: 0=Normal, 1=Vertical Up, 2=Vertical Down, 3=Vertical Up (counter rotate)
		    
                gc.setColor(colourops[17]);
                // The tick runs from one font height above the label baseline up to the row just
                // under the axis, so it reaches the label in either row.
                gc.drawLine(ints[5]+ii*ints[2],
                            x_labels_y - gm.getHeight(),
                            ints[5]+ii*ints[2],
                            ints[6]+1);
	    }
	}
	
	// Draw Key box
	if(barFlags[5])
	{
            // Get the top left corner first
            int  boxleft_x = graphoptions[13][0];
            int boxtopleft_y = graphoptions[13][1];
            
            // set the font
            gc.setFont(shbcFonts[15]);
            metrics = gc.getFontMetrics();        	   
	    
            // Calculate the maximum length of text
            // and find longest string
            int shbcBoxBorder = 10;
            int shbcBoxLength =15;
            int height;
            int boxlength;
            int boxheight;
            
            boxlength = 0;
            
            // The key title counts toward the width only when it is non-null. A null title also
            // leaves its row out of the height.
            if (shbchartops[13] != null)
            {
            	boxlength = metrics.stringWidth(shbchartops[13]);
            }
            
            for (ii=0; ii<ints[3]; ii++)
	    {
                if ((seriesNames[ii]!= null)&&(metrics.stringWidth(seriesNames[ii])) > boxlength)
                {
                    boxlength = metrics.stringWidth(seriesNames[ii]);
                }
	    }
            
            
	    // Key width is border, swatch, border, longest text, border. Example: longest text 60
	    // gives 60 + 30 + 15 = 105.
	    boxlength = boxlength + (3*shbcBoxBorder)
                                  + shbcBoxLength;
      	                 	    
            height = shbcBoxLength;
            
            if (metrics.getHeight() >height)
            {
                height = metrics.getHeight();
            }
            
            // Each row is the larger of the swatch size 15 and the font height, plus a border gap.
            // Example: font height 12, 3 series, no title give 20 + 3*(15+10) = 95.
            boxheight = (shbcBoxBorder * 2) 
                      + ((height+shbcBoxBorder)
                      * ints[3]);
      	                  	    
            if (shbchartops[13] != null)
	    {
              boxheight = boxheight + metrics.getHeight() + shbcBoxBorder;
	    }
            
            
            // Set background colour
            gc.setColor(colourops[20]);
            gc.fillRect(boxleft_x,boxtopleft_y, boxlength,boxheight);
            gc.setColor(colourops[21]);
            gc.drawRect(boxleft_x,boxtopleft_y, boxlength,boxheight);
            
            int currenttop = boxtopleft_y + shbcBoxBorder;
            
            // Label this box, if necessary
            if (shbchartops[13] != null)
            {
		currenttop = currenttop + metrics.getHeight();
		gc.setColor(colourops[22]);
		gc.drawString(shbchartops[13],
		              boxleft_x+boxlength/2-metrics.stringWidth(shbchartops[13])/2,
		              currenttop);
		currenttop = currenttop + shbcBoxBorder;
            }
                
            // Set up colours and labels for each series
            for (ii=0;ii<ints[3];ii++)
            {
                // currenttop is this row's text baseline. The swatch ends on the baseline, and a
                // border gap follows before the next row.
                currenttop = currenttop + height;
        	    
        	    // Add Legend
                if (seriesNames[ii]!= null)
		{
                    gc.setColor(colourops[22]);
		  gc.drawString(seriesNames[ii], boxleft_x + (2*shbcBoxBorder) + shbcBoxLength, currenttop);
		}
	 				
	 // Draw COLOUR MARKER SQUARE	
		gc.setColor(barcolours[0][ii]);
                // Swatches take series colours from bar 0's row of barcolours, so that row needs
                // ints[3] entries.
                gc.fillRect(boxleft_x+shbcBoxBorder,
                            currenttop-shbcBoxLength,
	                    shbcBoxLength, shbcBoxLength);
		gc.setColor(colourops[21]);
		gc.drawRect(boxleft_x+shbcBoxBorder,    // x
		            currenttop-shbcBoxLength,   // y
		            shbcBoxLength,  // width
		            shbcBoxLength); // height	        
		
		currenttop = currenttop + shbcBoxBorder;	
				
	    }
	}

  
  // WORK OUT HOW FAR UP THE LINE
  // Zero is the start of the line
  xscale = ints[2];	 
  // xscale has just been reset to pixels per unit, because the scale label loop left a label value
  // in it.
  if (chartStartX<0)
  {
	baseline = ints[5]-(int)Math.round(xscale * chartStartX / chartScale);
  }
  else
  {
	baseline = ints[5];
  }
  
  // setup the y_axis value
  y_axis = baseline;
  
  for (ii=0; ii<ints[0]; ii=ii+1)
  {
	// Each bar restarts its stack from the zero line. Bar ii covers rows bottomval-ints[4]
	// to bottomval, one xbound slot above bar ii-1. Example: axis y 400, width 20, spacing 5 give
	// bar 0 a bottom of 395 and bar 1 a bottom of 365.
	baseline = y_axis;
	
	// work out where to put the bar
	// x-axis + the spacing + (barwidth*barnumber)	    	    
	bottomval = ints[6]-ints[14]-
		          (ii*(ints[4]+ints[14]))-
	                  (ii*ints[14]);
	
	// This pass only sums the negative segments, so that baseline ends at the left tip of the
	// negative stack before anything is drawn.
	for (jj=0; jj<ints[3]; jj=jj+1)
	{
	    // put height of bar in value
	    // value is number of pixels from x-axis
	    // work out height as a % of the difference then multiply
	    // this by the height of the graph
		value = (int)Math.round(xscale * shbcdata[ii][jj] / chartScale);
	    
	    if (value < 0)
	    {	    
		baseline=baseline+value;
	    }
	}
			
	// Negative segments are drawn from the last series to the first. Each one starts at the
	// current left edge with a positive width, and baseline then moves right by that width, so
	// series 0 ends up touching the zero line. Example: series 0 at -30 pixels and series 1 at -20
	// give baseline zero-50; series 1 covers zero-50 to zero-30 and series 0 covers zero-30 to
	// zero.
	for (jj=ints[3]-1; jj>-1; jj=jj-1)
	{
	    if (shbcdata[ii][jj]<0)
	    {
		// put height of bar in value
		// value is number of pixels from x-axis
		// work out value as a % of the difference then multiply
		// this by the value of the graph
		value = (int)Math.round(xscale * shbcdata[ii][jj] / chartScale);
		
                if (barFlags[0] == true)
	        {
                    Draw3Dbar(ints[4], // bar width
                              -value, // with no negatives
	                      baseline, // start of bar on x axis
	                      bottomval, // vertical height on y axis
	                      ints[7], // bar depth
	                      barcolours[ii][jj], // colour for each series
	                      barFlags[4], // use outline
	                      colourops[16], // border colour
	                      barFlags[7]); // use gradient colour
	        }
	        else
	        {
	            DrawBar(ints[4], // bar width
                            -value, // with no negatives
	                    baseline, // start of bar on x axis
	                    bottomval, // vertical height on y axis
	                    barcolours[ii][jj], // colour for each series
	                    barFlags[4], // use outline
	                    colourops[16], // border colour
	                    barFlags[7]); // use gradient colour
		}
            
	        baseline=baseline-value;
	    }
        }
    }
    
    // Reset again so the marker lines below use pixels per unit. The zero line is recomputed
    // because the negative pass moved baseline.
    xscale = ints[2];	 
    if (chartStartX<0)
    {
	baseline = ints[5]-(int)Math.round(xscale * chartStartX / chartScale);
    }
    else
    {
	baseline = ints[5];
    }
    
    // setup the y_axis value
    y_axis = baseline;
    
    for (ii=0; ii<ints[0]; ii=ii+1)
    {
	baseline =y_axis;
	
	// work out where to put the bar
	// x-axis + the spacing + (barwidth*barnumber)
	bottomval = ints[6]-ints[14]-
	             (ii*(ints[4]+ints[14]))-
	             (ii*ints[14]);
	
	// Positive segments stack rightwards from the zero line in series order. Zero values draw
	// nothing and leave baseline where it is.
	for (jj=0; jj<ints[3]; jj=jj+1)
	{
	    // put height of bar in value
	    // value is number of pixels from x-axis
	    // work out height as a % of the difference then multiply
	    // this by the height of the graph
	    if (shbcdata[ii][jj]>0)
	    {
		value = (int)Math.round(xscale * shbcdata[ii][jj] / chartScale);
		
                if (barFlags[0] == true)
	        {
                    Draw3Dbar(ints[4], // bar width
      	                      value, // with no negatives
	                      baseline, // start of bar on x axis
	                      bottomval, // vertical height on y axis
	                      ints[7], // bar depth
	                      barcolours[ii][jj], // colour for each series
	                      barFlags[4], // use outline
	                      colourops[16], // border colour
	                      barFlags[7]); // use gradient colour      
	       }
	       else
	       {
	           DrawBar(ints[4], // bar width
      	                   value, // with no negatives
	                   baseline, // start of bar on x axis
	                   bottomval, // vertical height on y axis
	                   barcolours[ii][jj], // colour for each series
	                   barFlags[4], // use outline
	                   colourops[16], // border colour
	                   barFlags[7]); // use gradient colour      
            
		}
            
                baseline=baseline+value;
            }
        }
    }    	

    // Exactly 20 markers are checked, so every target array needs at least 20 entries. A line
    // style above 0 enables a marker and is its drawgridline style: 1 solid, 2 dotted, 3 and 4
    // dashed, anything higher solid.
    for (ii=0; ii<20; ii=ii+1)
    {
	if (targetStyles[ii]>0)
	{
            bottomval = ints[6];
	    // The line runs from the x axis to 10 pixels above the top bar slot. Its name is drawn 2
	    // pixels to the right, just above that top.
	    topval = ints[6] - (ints[0]*xbound) - 10;
	    
            // A marker uses the same value-to-pixel mapping as the bars, measured from the zero
            // line. Example: 40 pixels per unit, range 10, value 25 give zero+100.
            baseline = y_axis + (int)Math.round(xscale * targetValues[ii][0] /
                                                chartScale);
	    
            drawgridline(baseline,   // start x
	                 bottomval,  // start y
	                 baseline,   // end x
	                 topval, // end y
	                 targetColors[ii], // grid line colour
	                 targetStyles[ii]); // grid line type
            
	    DrawLabel(targetNames[ii],
	              targetFonts[ii],
	              targetColors[ii],
	              baseline+2,
	              topval-5,
                      0);  // style: 0=Normal, 1=Vertical Up, 2=Vertical Down, 3=Vertical Up (counter rotate)
        }
    }
    
    // draw graphics
    for (ii=0; ii<ints[13]; ii++)
    {
        if (images[ii] != null)
        {
	    gc.drawImage(images[ii], // image to draw
	                 imageOffsets[ii][0], // x coord
	                 imageOffsets[ii][1], // y coord
	                 obs);
	                 	           
	}
    }
       	    
    // DRAW Subtitle
    for (ii=0; ii<ints[12]; ii=ii+1)
    {
      if(textLines[ii] != "")
	{
	  DrawLabel(textLines[ii], // String
	            textFonts[ii], // Font
	            textColors[ii], // colour
	            textPos[ii][0],
	            textPos[ii][1],
                    0);  // style: 0=Normal, 1=Vertical Up, 2=Vertical Down, 3=Vertical Up (counter rotate)
	}
    }
    gc.dispose();
}  
  


/**
 * Draws a value box for each flagged segment, going through bars in order and series from last to
 * first. Each box sits 4 pixels above the previous one; balloon_y is a local copy, so the caller's
 * value is unchanged. The text uses ints[8] decimals between shbchartops[14] and
 * shbchartops[15], and shbcFonts needs at least 17 entries.
 */
public static final void shbarchart2(Image bufferImage,
                                     double[][] shbcdata,
                                     boolean[][] shbcBalloonFlags,
  	                              int[]  ints,
                                     String[] shbchartops,
                                     Font[] shbcFonts,
                                     Color[] colourops,
                                     int balloon_x,
                                     int balloon_y)
    {
  
  gc=bufferImage.getGraphics(); 


  for (ii=0; ii<ints[0]; ii=ii+1)
  {
      for (jj=ints[3]-1; jj>-1; jj=jj-1)
      {
        if (shbcBalloonFlags[ii][jj])
        {

           drawstring=shbchartops[14]+DoubleToStr(shbcdata[ii][jj],ints[8])+
  	              shbchartops[15];
           drawstring=FormatStr(drawstring,-1,2);
  
  //       Move up before drawing each balloon
           balloon_y = balloon_y - 4;
  
/* Draw the balloon, then put the text into it */
    
           DrawTextBox(drawstring, // string
                       shbcFonts[16], // font
                       colourops[17], // text colour
                       colourops[23], // background text colour
                       balloon_x+4,
                       balloon_y);
  
           // The box is drawn first and the text on top, so the fill does not hide the text.
           DrawLabel(drawstring, // String
                     shbcFonts[16], // Font
                     colourops[17], // colour
                     balloon_x+4,
                     balloon_y,
                     0);  // style: 0=Normal, 1=Vertical Up

        }
      }
    }
  gc.dispose();


}



/*****************************************************************************

	Subroutine:	DoubleToStr
	Passed Parameters:
			numdbl:	Variable of the type double
			places: Number of decimal places to return
	Returns:	The string to be drawn


******************************************************************************/
public static final String DoubleToStr(double numdbl, int places)
{
        // Formats numdbl with a fixed number of decimal places, rounding halves upward, and
        // separates thousands groups with a space. A negative places count is treated as zero.
        String nonint="";
  
 	    long nlong, loop;
	
	    //Make sure we use at least 0 places
	
	    places = Math.max(0, places);
	
	    // Whole numbers below 1000 in magnitude need no grouping, so they return at once. Larger
	    // ones fall through with loop 1 and an empty fraction.
	    if ((places == 0) && ((numdbl<1000) && (numdbl>-1000)))
	    {
		return Math.round(numdbl)+"";
	    }

	    // Both 10^places and numdbl*10^places must fit in a long. Beyond that, the cast and
	    // Math.round saturate at the long limits.
	    loop = (long) Math.pow(10, places);

	    nlong = Math.round(numdbl*loop);	
	    // Adding loop keeps the leading zeros of the fraction, and substring(1) then drops the
	    // extra leading 1. Example: 3.05 with 2 places gives nlong 305, fraction 5 + 100 = 105,
	    // text ".05".
	    long fraction = ( Math.abs( nlong ) % loop ) + loop;

	    if (places > 0)
	    {
                nonint = "."+((fraction+"").substring(1));
	    }
	    else
	    {
		nonint = "";
	    }

	    nlong = nlong/loop;

	    // Integer division drops the sign when the whole part is zero, so the sign is taken from
	    // numdbl instead. Example: -0.25 with 2 places gives "-0.25".
	    if (nlong == 0)
	    {
		if (numdbl < 0)
		{
	            return "-0"+nonint;
	        }
                else
		{
	            return "0"+nonint;
		}
	    }

	    String digits = "";
	
	    if (nlong > 0)
	    {
                // Builds the whole part in groups of three, least significant group first, with a
                // space between groups. The +1000 and substring(1) zero-pad every group except the
                // leading one, which keeps its own digit count. Example: 1234567 gives "1 234
                // 567".
                for (; nlong >= 1; nlong /= 1000)    
                {
                    loop = (nlong % 1000) + 1000;
	        
	    	    // Now get the string and put in the value
	            if ((loop >= 1000) && (nlong >= 1000))
	            { 
	                digits = " " + ((loop + "").substring(1)) + digits;
	            }
	            else
	            {
	                digits = (nlong%1000)+digits;
	            }
                } 
	    }
	    else if (nlong < 0 )
	    {
	        for (; nlong <= -1; nlong /= 1000)    
		{
	            // Subtracting 1000 turns a group such as -5 into -1005, and substring(2) removes
	            // "-1" to leave "005". The leading group keeps its minus sign through nlong%1000.
	            // Example: -1234.5 with 1 place gives "-1 234.5".
	            loop = (nlong % 1000) - 1000;
	    	    // Now get the string and put in the value
		    if ((loop <= -1000) && (nlong <= -1000))
		    {
		        digits = " " + ((loop + "").substring(2)) + digits;
		    }
		    else
		    {
		        digits = (nlong%1000)+digits;
		    }
		} 
	    }

	    digits=digits+nonint;
	    
	    return digits;


}  /* End DoubleToStr() */

/*****************************************************************************
	Subroutine:	FormatStr
	Passed Parameters:
			instring: 	string to format
			charlength: 	effective length of string
			format:		justification (left,centre,right)
	Returns:	The formatted string


******************************************************************************/
public static final String FormatStr(String instring, int charlength, int format)
{
    /*
    *
    *   FormatStr
    *   Format string of length charlength and justify according the
    *   format parameter
    *
    *
    */

    String outstring="";
    // Pads or cuts instring to charlength characters. Format 2 right-justifies and cuts from the
    // left, 1 centres, and anything else left-justifies and cuts from the right. A negative
    // charlength means the string's own length, so the string comes back unchanged.
    String padding="";
    int mid_point;
    int ii;

    if (charlength < 0)
    {
	charlength = instring.length();
    }

    int length = instring.length();

    switch(format) {
    case 2:	/* Right justify */
	if (length > charlength)
	{
	    outstring = instring.substring(
	                       length - charlength);
	}
	else
	{
	    for (ii=length; ii<charlength; ii=ii+1)
	    {
	        padding=padding + " ";
            }
	    outstring = padding + instring;
	}
        break;
	
    case 1:	/* Center */			
	if (length > charlength)
	{
	    // When cutting, the extra character is dropped from the right. Example: "abcde" to 2 gives
	    // "bc".
	    mid_point = (length-charlength)/2;
	    outstring = instring.substring(mid_point,mid_point+charlength);
	}
	else
	{
	    // An odd amount of padding puts the extra space on the right. Example: "ab" to 5 gives "
	    // ab  ".
	    mid_point = (charlength - length)/2;
	    
	    for (ii=0; ii<mid_point; ii=ii+1)
            {
	        padding=padding + " "; 
            }
	    
	    outstring = padding + instring;
	    
	    for (ii=0; ii<charlength - length - mid_point; ii=ii+1)
            {
	        outstring=outstring+" ";
            }
	}
	break;

    default:	/* Left Justify */
	outstring=instring;
	
	if (length > charlength)
	{
	    outstring = instring.substring(0,charlength);
        }
	else
	{
	    for (ii=length; ii<charlength; ii=ii+1)
	    {
	        outstring=outstring+" ";
	    }
	}
	break;
    } /* switch */

    return outstring;

}


/*******************************************************************************
*
*							Draw2Dgrid
*	Draws grid lines for charts
*
*******************************************************************************/
public static final void Draw2Dgrid(Color colour,
                                    Color fill_colour,
                                    Image image,
                                    int pixelheight, // pixels per bar slot
                                    int pixelwidth, // pixels per unit
	                            int x_view_orign, // axis orignal point
	                            int y_view_orign, // axis orignal point
	                            int y_units, // number of units to plot
	                            int x_units, // number of units to plot
	                            int grid_type) // style of grid lines to use
{
	// Totals use the unit counts before the increment below, so n units give n+1 lines, including
	// both edges. The image is drawn at its natural size at the top-left of the area, under the
	// grid lines.
	int total_height = pixelheight * y_units; // height of total graph area
	int total_width = pixelwidth * x_units; // width of total graph area
	
        y_units=y_units+1;
        x_units=x_units+1;
          
        gc.setColor(fill_colour);
        gc.fillRect(x_view_orign, // x coor origin
                    y_view_orign-total_height, // y coor origin
                    total_width, // width
                    total_height); // height  
	
	if(image != null)
        {
            gc.drawImage(image, //image to draw
	                 x_view_orign, // x coord 
	                 y_view_orign-total_height, // y coord
	                 obs);
        }

	for(int ii=0; ii<x_units; ii++)
	{
	    drawgridline(x_view_orign+ii*pixelwidth,
			 y_view_orign,
			 x_view_orign+ii*pixelwidth,
			 y_view_orign-total_height,
			 colour,
			 grid_type);
	}
	
	for(int jj=0; jj<y_units; jj++)
	{
	    drawgridline(x_view_orign,
			 y_view_orign-jj*pixelheight,
			 x_view_orign+total_width,
			 y_view_orign-jj*pixelheight,
			 colour,
			 grid_type);
	}
} // public static final...


/*******************************************************************************
*
*							Draw3Dgrid
*	Draws grid lines for charts
*
*******************************************************************************/
public static final void Draw3Dgrid(Color colour,
                                    Color fill_colour,
                                    Image image,
                                    int pixelheight, // pixels per bar slot
                                    int pixelwidth, // pixels per unit
	                             int x_view_orign, // axis orignal point
	                             int y_view_orign, // axis orignal point
	                             int y_units, // number of units to plot
	                             int x_units, // number of units to plot
                                    int depthsize, // depth size
	                             int grid_type) // style of grid lines to use
{    
    // d is 70% of the depth, rounded down; for example depth 20 gives 14. Draw3Dbar and
    // Draw3Daxis use the same factor, so grid, bars and axes line up.
    int d = (7*depthsize)/10;
    int total_height = pixelheight * y_units; // total height of graph area
    int total_width = pixelwidth * x_units; // total width of graph area

    y_units=y_units+1;
    x_units=x_units+1;

    gc.setColor(fill_colour);
    // Six points trace the floor strip's front edge, then the back wall shifted by (d,-d). Both
    // are filled as one shape.
    shapex = new int[6];
    shapey = new int[6];
    shapex[0]=x_view_orign;
    shapey[0]=y_view_orign;
    shapex[1]=x_view_orign+d;
    shapey[1]=y_view_orign-d;
    shapex[2]=x_view_orign+d;
    shapey[2]=y_view_orign-d-total_height;
    shapex[3]=x_view_orign+d+total_width;
    shapey[3]=y_view_orign-d-total_height;
    shapex[4]=x_view_orign+d+total_width;
    shapey[4]=y_view_orign-d;
    shapex[5]=x_view_orign+total_width;
    shapey[5]=y_view_orign;
    gc.fillPolygon(shapex, shapey,6);

    if(image != null)
    {
        gc.drawImage(image, //image to draw
	             x_view_orign+d, // x coord 
	             y_view_orign-total_height-d, // y coord
	             obs);
    }



    gc.setColor(colour);

    for(int ii=0; ii<x_units; ii++)
    {
	    drawgridline(x_view_orign+d+(ii*pixelwidth),
		         y_view_orign-d,
		         x_view_orign+d+(ii*pixelwidth),
		         y_view_orign-d-total_height,
		         colour,
		         grid_type);

        // A slanted floor line joins the front foot of each vertical grid line to the back wall.
        gc.drawLine(x_view_orign+(ii*pixelwidth),
	            y_view_orign,
		    x_view_orign+d+(ii*pixelwidth),
		    y_view_orign-d);
    }
	
    for(int jj=0; jj<y_units; jj++)
    {
	    drawgridline(x_view_orign+d,
		 y_view_orign-d-(jj*pixelheight),
		 x_view_orign+d+total_width,
		 y_view_orign-d-jj*pixelheight,
		 colour,
		 grid_type);
    }

} // public static final...


/*****************************************************************************

	Subroutine:	DrawLabel
	Passed Parameters:
			the label to be drawn etc
	Returns:	Nothing


******************************************************************************/
			       
public static final void DrawLabel(String drawstring, // String
		                   Font drawfont, // Font
		                   Color colour, // Colour
		                   int x_coord, // x_coord
		                   int y_coord, // y-coord
                                   int label_style) // style of text
{
    // Drawlabel
    // Draws the label in the requested style
    
    // draw string goes along from top left hand corner to 
    // the bottom right hand corner, also known as normal

    gc.setColor(colour);
    // Places drawstring according to label_style. 1 puts one character per row going down from
    // y+deltay. 3 goes up with the first character lowest. 6 goes down, ending one step above y. 2
    // and 5 step diagonally by a third of the font height: 2 rises and ends near x, 5 falls from
    // x. 4 is right-aligned on x, 7 is centred on x, and 0 or any other value is plain.
    gc.setFont(drawfont);
    
    FontMetrics gm = gc.getFontMetrics();        
    
    int length=drawstring.length();

    switch(label_style) {
	
    case 0: // Normal
	
	gc.drawString(drawstring, // what to draw
	          x_coord, // x coord
	          y_coord); // y coord
	break;
	
    case 1: // Vertical Up (bits on the left hand side of a tall graph)

        // Vertical steps are 80% of the font height. Example: height 15 gives deltay 12, and "AB"
        // puts A at y+12 and B at y+24.
        int deltay = 8*gm.getHeight()/10;
        int base_y=y_coord+((length+1)*deltay);
       
	for (int ii=0; ii<length; ii=ii+1)
	{	    
	    String temp=drawstring.substring(ii,ii+1);
	    
	    gc.drawString(temp,
	                  x_coord,
	                  base_y - (deltay*( length - ii )));
	}

	break;
	
	// ------------------
    case 2: // Vertical Down (bits on the right hand side of a tall graph)
	
        int charheight = gm.getHeight()/3;
        int start_y = y_coord + gm.getHeight() + (charheight*length);
        // The start is pulled left by the text width plus one pixel per character, so the diagonal
        // ends near x_coord.
        x_coord = x_coord- gm.stringWidth(drawstring)-length;
        for (int ii=0; ii<length; ii=ii+1)
	{
	    String temp=drawstring.substring(ii,ii+1);

	    gc.drawString(temp,
	                  x_coord,
	                  start_y- (ii*charheight));
            
            x_coord = x_coord+gm.stringWidth(temp)+1;
	}

	break;

        // -------------
    case 3: // rotate the wrong way

        deltay = 8*gm.getHeight()/10;
        base_y=y_coord+length*deltay;
        
	for (int ii=0; ii<length; ii=ii+1)
	{	    
	    String temp=drawstring.substring(ii,ii+1);
           
            gc.drawString(temp,
	                  x_coord,
	                  base_y - (deltay*( ii )));
	}

	break;

    case 4: // Right aligned text
	gc.drawString(drawstring,
	              x_coord - gm.stringWidth(drawstring),
	              y_coord);
	break;

	
	
    case 5: // Forward Slanting Text
        charheight = gm.getHeight()/3;
        start_y = y_coord + gm.getHeight();

        for (int ii=0; ii<length; ii=ii+1)
	{
	    String temp=drawstring.substring(ii,ii+1);
           
	    gc.drawString(temp,
	                  x_coord,
	                  start_y+(ii*charheight));

	    x_coord = x_coord + gm.stringWidth(temp)+1;
	}
      	
	break;
    
    case 6: // Rotate the correct way
	deltay = 4*gm.getHeight()/5;
	
	for (int ii=0; ii<length; ii=ii+1)
	{
	    String temp=drawstring.substring(ii,ii+1);
	   
	    gc.drawString(temp,
	                  x_coord,
	                  y_coord - (deltay*(length - ii )));
	}
    	
	break;

    case 7: // Centre normal string left to right

        gc.drawString(drawstring, // what to draw
                      x_coord - (gm.stringWidth(drawstring)/2), // x coord
                      y_coord); // y coord
	break;

    default:
	
	gc.drawString(drawstring,x_coord,y_coord);
	break;

    }

} /* End DrawLabel()*/
			       

/*****************************************************************************

	Subroutine:	DrawTextBox
	Passed Parameters:
			the label to be drawn etc
	Returns:	Nothing


******************************************************************************/
			       
public static final void DrawTextBox(String drawstring, // String
		                     Font drawfont, // Font
		                     Color colour, // Colour
                 		     Color backgroundcolour, // Background
		                     int x_coord, // X-coord
		                     int y_coord) // Y-coord
{
    
    // Draws only the filled box and its outline in the text colour; the caller draws the text. The
    // box extends 4 pixels beyond the text on each side, from one font height above the baseline
    // to 4 pixels below it.
    gc.setFont(drawfont);
    	    	    
    FontMetrics gm = gc.getFontMetrics();        
    
    gc.setColor(backgroundcolour);
    
    gc.fillRect(x_coord-4,
    	        y_coord-gm.getHeight(),
    	        gm.stringWidth(drawstring)+8,
    	        gm.getHeight()+4);
    
    gc.setColor(colour);
    
    gc.drawRect(x_coord-4,
    	        y_coord-gm.getHeight(),
    	        gm.stringWidth(drawstring)+8,
    	        gm.getHeight()+4);

} /* End DrawTextBox()*/
			       
/*****************************************************************************

	Subroutine:	DrawBar
	Returns:	Nothing

*******************************************************************************/
public static final void DrawBar(int bar_width,
                                 int pixels,
			         int x_start,
			         int y_start,
			         Color bar_colour,
			         boolean use_border_colour,
			         Color border_colour,
			         boolean use_gradient_depth)
{
    
    // Draws one horizontal segment over rows y_start-bar_width to y_start, starting at x_start and
    // running for pixels; negative pixels extend left. The gradient path draws bar_width+1 lines,
    // one row more than the flat fill, shading from the brighter colour at y_start to the darker
    // one at the top. It divides by bar_width, so gradients need bar_width above 0.
    int red_dark=0;
    int green_dark=0;
    int blue_dark=0;
    int red_light=0;
    int green_light=0;
    int blue_light=0;
    
    int i=0;
    
    if(use_gradient_depth)
    {
    
  	blue_dark = bar_colour.darker().getBlue();
  	red_dark = bar_colour.darker().getRed();
  	green_dark = bar_colour.darker().getGreen();
  	blue_light = bar_colour.brighter().getBlue();
  	red_light = bar_colour.brighter().getRed();  
  	green_light = bar_colour.brighter().getGreen();
    
    }
    
    if(use_gradient_depth)
    {
	for (i=0;i<=bar_width;i++)
	{
	
	    // Example: bar_width 10 with a channel going from 200 to 140 gives row 5 the value 200 -
	    // 5*60/10 = 170. Every row stays between the two end values, within Color's 0 to 255.
	    Color temp = new Color(red_light-(i*(red_light-red_dark)/bar_width),
	                           green_light-(i*(green_light-green_dark)/bar_width),
	                           blue_light-(i*(blue_light-blue_dark)/bar_width));


    	    gc.setColor(temp);
    	    gc.drawLine(
    	      	  	x_start,
    	      	  	y_start-i,
    	      	  	x_start+pixels,
    	      	  	y_start-i);
     	
        }

    }
    else
    {
  	gc.setColor(bar_colour);
  	
	if (pixels >= 0)
	{
  	    gc.fillRect(
  		        x_start,
  		        y_start-bar_width,

  		        pixels,
  		        bar_width);  // no 3D here
  	}
	else
	{
	    gc.fillRect(
	    		x_start + pixels,
	                y_start - bar_width,
	                -pixels,
	                bar_width);
	}
        
    }

    // draw border if necessary
    // This means we need to have a colour specially for that

    if (use_border_colour)
    {
        gc.setColor(border_colour);
        
        if (pixels >= 0)
        {
	    // drawRect covers width+1 by height+1 pixels, so the outline lies one pixel past the fill
	    // on the right and bottom.
	    gc.drawRect(
	    	        x_start,
	    	        y_start - bar_width,
	    	        pixels,
	    	        bar_width);  // no 3D here
	}
	else
	{
	    gc.drawRect(
	    	        x_start + pixels,
	    	        y_start - bar_width,
	    	        -pixels,
	                bar_width);  // no 3D here
	}
    }
    
}

/*****************************************************************************

	Subroutine:	Draw3Dbar
	Returns:	Nothing

*******************************************************************************/
public static final void Draw3Dbar(int bar_width,
                                 int pixels,
			         int x_start,
			         int y_start,
			         int z_depth,
			         Color bar_colour,
			         boolean use_border_colour,
			         Color border_colour,
			         boolean use_gradient_depth)
{
    // Fills the end and top faces first, then the front, so the front covers their shared edges.
    // The end face uses the brighter colour and the top face the darker one.
    int red_dark=0;
    int green_dark=0;
    int blue_dark=0;
    int red_light=0;
    int green_light=0;
    int blue_light=0;
    
    int i=0;
    
    if(use_gradient_depth)
    {
    
  	blue_dark = bar_colour.darker().getBlue();
  	red_dark = bar_colour.darker().getRed();
  	green_dark = bar_colour.darker().getGreen();
  	blue_light = bar_colour.brighter().getBlue();
  	red_light = bar_colour.brighter().getRed();  
  	green_light = bar_colour.brighter().getGreen();
    
    }
    
  //=======================================
  // FILL POLYGONS FOR TOP AND SIDE
  //=======================================
  
    shapex = new int[4];
    shapey = new int[4];
    shapex2 = new int[4];
    shapey2 = new int[4];
    int d = (7*z_depth)/10;
    
    // The end face always sits on the bar's right edge, because depth runs up and to the right.
    // That edge is x_start for negative pixels and x_start+pixels otherwise.
    if(pixels <0)
    {
        shapex[0]=x_start;
        shapey[0]=y_start;
        shapex[1]=x_start+d;
        shapey[1]=y_start-d;
        shapex[2]=x_start+d;
        shapey[2]=y_start-bar_width-d;
        shapex[3]=x_start;
        shapey[3]=y_start-bar_width;
    }
    else
    {
        shapex[0]=x_start+pixels;
        shapey[0]=y_start;
        shapex[1]=x_start+pixels;
        shapey[1]=y_start-bar_width;
        shapex[2]=x_start+pixels+d;
        shapey[2]=y_start-bar_width-d;
        shapex[3]=x_start+pixels+d;
        shapey[3]=y_start-d;
    }
    

    // The top face spans the bar's length whichever way pixels points.
    shapex2[0]=x_start;
    shapey2[0]=y_start-bar_width;
    shapex2[1]=x_start+d;
    shapey2[1]=y_start-bar_width-d;
    shapex2[2]=x_start+pixels+d;
    shapey2[2]=y_start-bar_width-d;
    shapex2[3]=x_start+pixels;
    shapey2[3]=y_start-bar_width;
    
    gc.setColor(bar_colour.brighter());
    gc.fillPolygon(shapex, shapey,4);
    
    
    gc.setColor(bar_colour.darker());
    gc.fillPolygon(shapex2, shapey2,4);


  //=======================================
  // NOW DRAW THE HORIZONTAL RECTANGLE
  //=======================================

  if(use_gradient_depth)
  {
    for (i=0;i<=bar_width;i++)
    {
	Color temp = new Color(red_light-(i*(red_light-red_dark)/bar_width),
	                       green_light-(i*(green_light-green_dark)/bar_width),
	                       blue_light-(i*(blue_light-blue_dark)/bar_width));
      
	gc.setColor(temp);
	gc.drawLine(
	      	  	x_start,
	      	  	y_start-i,
	      	  	x_start+pixels,
	      	  	y_start-i);
	
    }

    
  }
  else
  {
    gc.setColor(bar_colour);
    
    if (pixels >= 0)
    {
    	gc.fillRect(
    	x_start,
		    y_start-bar_width,

		    pixels,
		    bar_width);  // no 3D here
    }
    		else
    		{
    			gc.fillRect(
    			            x_start + pixels,
    			            y_start - bar_width,
    			            -pixels,
    			            bar_width);	
		}
   
  }

    // draw border if necessary
    // This means we need to have a colour specially for that

    if (use_border_colour)
    {
        gc.setColor(border_colour);
        
        gc.drawPolygon(shapex, shapey,4);
        gc.drawPolygon(shapex2, shapey2,4);
        
        if (pixels >= 0)
	{
    		gc.drawRect(
    	            x_start,
    		    y_start - bar_width,
    		    pixels,
    		    bar_width);  // no 3D here
	}
	else
	{
	    	gc.drawRect(
	    	            x_start + pixels,
	    	            y_start - bar_width,
	    	            -pixels,
	    	            bar_width);  // no 3D here	    
	}
    }
}

/*****************************************************************************

	Subroutine:	DrawAxis
	Returns:	Nothing


******************************************************************************/
			       
public static final void DrawAxis(Color colour, // axis colour
                                  int x_coor, // x start point
                                  int y_coor, // y start point
                                  int right_length, // x axis right length
                                  int up_length, // y up scale length
                                  int left_length) // x axis left length
{
	// Draw the axes
    
        gc.setColor(colour);
        gc.drawLine(x_coor,y_coor,x_coor+right_length,y_coor); // right axis
        gc.drawLine(x_coor,y_coor,x_coor-left_length,y_coor); // left axis
        gc.drawLine(x_coor,y_coor,x_coor,y_coor-up_length);

}; /*- End DrawAxis() -------------------------------------------------------*/

/*****************************************************************************

	Subroutine:	Draw3Daxis
	Returns:	Nothing

*******************************************************************************/
public static final void Draw3Daxis(Color colour, // axis colour
                                   int x_coor, // x start point
                                   int y_coor, // y start point
                                   int right_length, // x axis right length
                                   int up_length, // y up scale length
                                   int left_length, // x axis left length
                                   int z_depth, // depth size
                                   Color fill_colour) // fill colour
{
    // Draw y axis first

    int d = (7*z_depth)/10;
    // back wall behind the y axis
    shapex = new int[4];
    // Back wall behind the zero line, offset by d as in Draw3Dgrid.
    shapey = new int[4];
    shapex[0]=x_coor;
    shapey[0]=y_coor;
    shapex[1]=x_coor;
    shapey[1]=y_coor-up_length;
    shapex[2]=x_coor+d;
    shapey[2]=y_coor-d-up_length;
    shapex[3]=x_coor+d;
    shapey[3]=y_coor-d;
    gc.setColor(fill_colour);
    gc.fillPolygon(shapex, shapey,4);

    gc.setColor(colour);
      
    // 2D background axis
    gc.drawLine(x_coor,y_coor,x_coor+right_length,y_coor); // right axis

    gc.drawLine(x_coor,y_coor,x_coor-left_length,y_coor); // left axis
    gc.drawLine(x_coor,y_coor,x_coor,y_coor-up_length);

    // 3D foreground axis
    gc.drawLine(x_coor+d,y_coor-d,x_coor+d+right_length,y_coor-d); // right axis
    gc.drawLine(x_coor+d,y_coor-d,x_coor+d-left_length,y_coor-d); // left axis
    gc.drawLine(x_coor+d,y_coor-d,x_coor+d,y_coor-up_length-d);

    // Stem joining the 2 axis
    gc.drawLine(x_coor,y_coor,x_coor+d,y_coor-d);
    // Stems join the two axis copies at all four ends.
    gc.drawLine(x_coor,y_coor-up_length,x_coor+d,y_coor-d-up_length);
    gc.drawLine(x_coor-left_length,y_coor,x_coor+d-left_length,y_coor-d);
    gc.drawLine(x_coor+right_length,y_coor,x_coor+d+right_length,y_coor-d);

    
    
}; /*- End Draw3Daxis() --------------------------------------------------------*/



/**
 * Endpoints are sorted so that start is top-left, and the patterned styles step from there. A line
 * counts as vertical only when the x values match; otherwise the patterns run along y_start and
 * y_end is ignored.
 */
public static final void drawgridline(int x_start,
                       	      int y_start,
		                      int x_end,
		                      int y_end,
                                     Color line_colour,
		                      int grid_line_style)
{
    gc.setColor(line_colour);

    int temp;
    if(y_end<y_start)
    {
	temp = y_start;
	y_start = y_end;
	y_end = temp;
    }

    if(x_end<x_start)
    {
	temp = x_start;
	x_start = x_end;
	x_end = temp;
    }

    switch(grid_line_style)
    {
	case 1: // [_______] // solid
	
	gc.drawLine(x_start,y_start,x_end,y_end);
	
	break;
		
	case 2: // [. . . . . ] (equal dotted pattern)
	
	
	if(x_start==x_end)
	{
	    // Style 2 sets one pixel every 2, then adds the end pixel so the line always reaches its
	    // end. Example: length 10 gives dots at 0, 2, 4, 6, 8 and 10.
	    for(int ii=0; ii<(Math.abs(y_start-y_end)/2);ii++)
	    {
		gc.drawLine(x_start,
		                 y_start+(ii*2),
		                 x_start,
		                 y_start+(ii*2));
	    }
	    gc.drawLine(x_start,y_end,
	                     x_start,y_end);    
	}
	else
	{
	    for(int ii=0; ii<(Math.abs(x_start-x_end)/2);ii++)
	    {
		gc.drawLine(x_start+(ii*2),
		                 y_start,
		                 x_start+(ii*2),
		                 y_start);
	    }
	    gc.drawLine(x_end,y_start,
	                     x_end,y_start);
	}
	break;
	
	case 3: // [-- -- -- -- --]
	
	if(x_start==x_end)
	{
	    // Style 3 draws 2-pixel dashes every 3 pixels. Style 4 below draws 4-pixel dashes every 5
	    // pixels.
	    for(int ii=0; ii<(Math.abs(y_start-y_end)/3);ii++)
	    {
		gc.drawLine(x_start,
	        	    y_start+(ii*3),
	        	    x_start,
	        	    y_start+(ii*3)+1);
	    }
	    gc.drawLine(x_start,y_end,
	                     x_start,y_end);
	    
	}
	else
	{
	    for(int ii=0; ii<(Math.abs(x_start-x_end)/3);ii++)
	    {
		gc.drawLine(x_start+(ii*3),
	        	    y_start,
	        	    x_start+(ii*3)+1,
	        	    y_start);
	    }
	    
	    gc.drawLine(x_end,y_start,
	                     x_end,y_start);
	    
	}
	    
	break;
	
	case 4: // [__ __ __ __ __] 
	
	if(x_start==x_end)
	{
	    for(int ii=0; ii<(Math.abs(y_start-y_end)/5);ii++)
	    {
		gc.drawLine(x_start,
	        	    y_start+(ii*5),
	        	    x_start,
	        	    y_start+(ii*5)+3);
	    }

	    gc.drawLine(x_start,y_end,
	                     x_start,y_end);
	    
	}
	else
	{
	    for(int ii=0; ii<(Math.abs(x_start-x_end)/5);ii++)
	    {
		gc.drawLine(x_start+(ii*5),
	        	    y_start,
	        	    x_start+(ii*5)+3,
	        	    y_start);
	    }

	    gc.drawLine(x_end,y_start,
	                     x_end,y_start);
	    
	}

	    
	break;
	
	
	default:
	    gc.drawLine(x_start,y_start,x_end,y_end);
	
	break;
	    
    }

}


}
