import java.applet.Applet;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import netscape.javascript.JSObject;

public class SHbarchartApplet extends Applet implements MouseMotionListener,MouseListener {

    //2D/3D STACKED HORIZONTAL BAR GRAPH

    //***** DEFINE APPLET LEVEL VARIABLES *****
    boolean initialized=false;
    int imagePixels[];
    int col,series,itemIndex;

    int mouseX=0; //location of mousepointer
    int mouseY=0; //location of mousepointer


    String line;
    String posText;
    StringTokenizer tokens;

    private Vector fileLines;
    private static String charset;     //character set for reading files


    private String orderUrl;


    //bounds of the trial popup
    private int popupWidth;
    private int popupLeft;
    private int popupTop;
    private int popupRight;
    private int popupBottom;

    // APPLET SIZE FOR DOUBLE-BUFFERING
    int appWidth;
    int appHeight;

    //STARTUP COLOR
    Color startupColor;



    //BAR COLORS
    Color barColors[][];


    //*****IMAGE RENDER VARS*****
    int imageOffsets[][];   //x-y image offset vars


    boolean needsRender=true;

    //***** LINK VARS *****

    int [][] linkBounds;   //Legend link boundaries

    Cursor linkCursor;
    Cursor defaultCursor;



    // DATA VALUES
    double values[][];
    // BAR CHART VARS.
    double chartScale,chartStartX;


    String barLabels[]; //bar labels

    String seriesNames[]; //array for series names
    String seriesLinks[][]; //legend links - [X][0] is the link, [X][1] the target, X is the series index

    String textLines[];           //TEXT MARKERS
    Color textColors[];
    Font textFonts[];
    int textPos[][];

    //IMAGE RENDER VARS
    Image images[];

    //grid background image
    Image gridBgImage;


    //property arrays passed to the renderer
    boolean flags[];
    int ints[];
    String strings[];
    int positions[][];
    Font fonts[];
    Color colors[];
    Color targetColors[];
    int targetStyles[];
    double targetValues[][];
    String targetNames[];
    Font targetFonts[];
    boolean hovered[][];           //hovered flag variable



    String links[][][]; //link target, link type(link / js)
    int linkRects [][][]; //x,x1,y,y1

    //DOUBLEBUFFERING GRAPHICS OBJECTS
    private Image buffer,chartImage;
    private Graphics bufferGraphics;




    // ***** ASYNCHRONOUS API *****

    //asynch method to set a value in a grid
    public final void set_datavalue(final int barIndex, final int seriesIndex, final String dataValue, final boolean calc_layout) {
            if (needsRender==false) {                                    //don't call the method while the first rendering is pending

                parseSeries(dataValue,seriesIndex,barIndex);                 //get new datapoint
                layoutBars(ints[0],ints[3],ints[4],ints[2],ints[6],ints[5], chartScale, chartStartX);
                if (calc_layout==true) { //rerender and repaint the chart with the new values
                    needsRender=true;
                    final Graphics screen=getGraphics(); paint(screen); screen.dispose();
                }
            } //needsrender is false
    } //end asynch method routine


    //method to load data from a URL
    public final void reload_data(final String dataurl, final boolean repaint_chart) {
            if (needsRender==false) {
                loadDataLines(dataurl);
                layoutBars(ints[0],ints[3],ints[4],ints[2],ints[6],ints[5], chartScale, chartStartX);
                if (repaint_chart==true) {
                    needsRender=true;
                    final Graphics screen=getGraphics(); paint(screen); screen.dispose();
                }
            }
    }


    //method to reset a parameter after applet load
    public final void set_parameter(final String param, final String paramValue, final boolean repaint_chart) {
           if (needsRender==false) {
                applyParam(param,paramValue);
                if(ints[0]>barLabels.length || ints[3]>seriesNames.length) { //more bars or series than the arrays hold: reallocate them, keeping their entries
                    final String[] oldLabels=barLabels, oldNames=seriesNames, oldTexts=textLines;
                    final String[][] oldSeriesLinks=seriesLinks;
                    final String[][][] oldLinks=links;
                    final double[][] oldValues=values;
                    final Color[][] oldColors=barColors;
                    final Color[] oldTextColors=textColors;
                    final Font[] oldTextFonts=textFonts;
                    final int[][] oldBounds=linkBounds, oldTextPos=textPos, oldOffsets=imageOffsets;
                    final Image[] oldImages=images;
                    allocateArrays();
                    textLines=oldTexts; textColors=oldTextColors; textFonts=oldTextFonts; textPos=oldTextPos; images=oldImages; imageOffsets=oldOffsets;
                    for(col=0; col<Math.min(ints[0],oldLabels.length); col++) { barLabels[col]=oldLabels[col]; }
                    for(series=0; series<Math.min(ints[3],oldNames.length); series++) {
                        seriesNames[series]=oldNames[series]; seriesLinks[series]=oldSeriesLinks[series]; linkBounds[series]=oldBounds[series];
                        for(col=0; col<ints[0]; col++) {
                            if(col<oldLabels.length) { values[col][series]=oldValues[col][series]; links[col][series]=oldLinks[col][series]; }
                            if(oldLabels.length>0) { barColors[col][series]=oldColors[Math.min(col,oldLabels.length-1)][series]; } //new bars take the series color
                        }
                    }
                    hovered=new boolean[ints[0]][ints[3]];
                    linkRects=new int [ints[0]][ints[3]][4];
                }
                layoutBars(ints[0],ints[3],ints[4],ints[2],ints[6],ints[5], chartScale, chartStartX);
                if (repaint_chart==true) {
                    needsRender=true;
                    final Graphics screen=getGraphics(); paint(screen); screen.dispose();
                }
            }
    }




    // ***** APPLET LEVEL METHODS *****

    //Init method - data and parameters are loaded on the first paint
    public final void init() {
        needsRender=true;

        System.out.println("2D/3D Stacked Horizontal Bar Graph");
        System.out.println("by www.chartvendor.example - v4.72 March 2005");
        System.out.println("Copyright (c) 2005 by ChartVendor - Unauthorized distribution is forbidden.");

        addMouseMotionListener(this);
        addMouseListener(this);

        line=getParameter ("STARTUPCOLOR");
        startupColor=verifyclr (line,"255,255,255",",");
        setBackground(startupColor);

    }  //end init

    public final void startUp(final Graphics scrnGraphics) {
        initialized = true;


        //****SHOW LOADING MESSAGE****
        String   loadingMsg = verifystr (getParameter ("LOADINGMESSAGE"),"Loading Please Wait...");
        FontMetrics fm = getFontMetrics(scrnGraphics.getFont() );  //used for centering the loading message
        scrnGraphics.setColor(verifyclr (getParameter ("STEXTCOLOR"),"0,0,0",",") );
        scrnGraphics.drawString(loadingMsg,(size().width - fm.stringWidth(loadingMsg))/2,(size().height+fm.getHeight())/2);
        // END LOADING MESSAGE code


        appWidth= this.getSize().width; // size of the doublebuffered image
        appHeight= this.getSize().height;

        charset=verifystr(this.getParameter("charset"),"8859_1");   //default ISO 8859-1 for file reads, can be changed by applet param


        linkCursor =new Cursor(Cursor.HAND_CURSOR);
        defaultCursor =new Cursor(Cursor.DEFAULT_CURSOR);


        flags=new boolean[8];      //boolean properties
        ints=new int[16];          //int properties
        strings=new String[18];    //string properties
        positions=new int[14][2];  //position properties

        fonts=new Font[17];        //font properties
        colors=new Color[25];      //color properties
        targetColors=new Color[20];
        targetStyles=new int[20];
        targetValues=new double[20][2];
        targetNames=new String[20];
        targetFonts=new Font[20];


        //preload the property arrays with default values
        for(col=0;col<18; col++){   strings[col]=""; }

        for(col=0;col<17; col++){   fonts[col]=new Font("Arial",Font.PLAIN,10);  }

        for(col=0;col<25; col++){   colors[col]=new Color(0,0,0);  }

        for(col=0;col<16; col++){   ints[col]=0; }

        for(col=0;col<8; col++){   flags[col]=false; }

        colors[23]=new Color(255,255,255); //popup background
        colors[24]=new Color(255,255,255); //grid background
        ints[14]=5;  //default bar spacing


        gridBgImage=null; //grid background image


        for(col=0; col<20; col++)          {
            targetColors[col]=new Color(0,0,0);
            targetStyles[col]=0;
            targetValues[col][0]=0.0;
            targetValues[col][1]=0.0;
            targetNames[col]=" ";
            targetFonts[col]=new Font("Arial",Font.PLAIN,10);
        }


        line=getParameter("chartproperties");          //properties from a text file if given, else from the applet parameters
        if (!("".equals(line)) && line!=null) {
            loadChartProperties(line);
        }
        else {
            loadParameters();
        }


        //*****
        //Load Datavalues
        line=getParameter("chartdata");           //data from a text file if given, else from the applet parameters
        if (!("".equals(line)) && line !=null) {
            loadDataLines(line);
        }
        else {
            loadDataParams();
        }

        //*****
        if(flags[6]==true) {         auto_scale();}          //derive the chart scale from the longest stack


        //*****
        //Init hover flag array
        hovered=new boolean[ints[0]][ints[3]];
        linkRects=new int [ints[0]][ints[3]][4];


        //*****
        layoutBars(ints[0],ints[3],ints[4],ints[2],ints[6],ints[5], chartScale, chartStartX);


        layoutLegend(scrnGraphics);

    }

    //no-flash, double-buffered update
    public final void update(final Graphics scrnGraphics) { paint(scrnGraphics);  }


    //paint method: renders the chart when needed, then draws the mouseover layer
    public final void paint(final Graphics screenGraphics) {

         if (!initialized) {
             startUp(screenGraphics);
         }



        if(needsRender==true) {

            //(re)define offscreen images
            buffer = createImage(appWidth,appHeight);
            chartImage = createImage(appWidth,appHeight);

            bufferGraphics = chartImage.getGraphics();

            shbarchart.shbarchart(chartImage,
            values,barLabels,
            imageOffsets,images,
            chartStartX,
            chartScale, barColors,
            flags,ints,strings,
            positions,fonts,
            colors,seriesNames,
            gridBgImage,textLines,
            textColors,textFonts,textPos,
            targetColors,targetStyles,
            targetValues, targetNames,targetFonts);

            orderUrl="http://www.chartvendor.example/bar_graph/shbarchart/order.htm";

            drawPopup("Stacked Horizontal Bar Graph, v4.72 - by ChartVendor.", "http://www.chartvendor.example/bar_graph/shbarchart/");

            needsRender = false;

        } //if needsrender

        //release the previous graphics object, then (re)create it for double buffering:
        bufferGraphics.dispose();
        bufferGraphics = buffer.getGraphics();


        bufferGraphics.drawImage(chartImage, 0, 0, this); //clean chart image under the mouseover layer


        //2ND RENDER DRAWS THE MOUSEOVER HIGHLIGHTS
        shbarchart.shbarchart2(buffer, values, hovered,ints,strings,fonts,colors, mouseX, mouseY);



        //Show the double-buffered image on the screen:
        screenGraphics.drawImage(buffer,0,0,this);


    }




    //draws the trial popup in the top left corner of the chart image
    public final void drawPopup(final String upText, final String downText) {

        bufferGraphics.setFont(new Font("Arial", Font.PLAIN, 10) );
        FontMetrics popup_fm = bufferGraphics.getFontMetrics();

        popupWidth=popup_fm.stringWidth(upText);
        if(popup_fm.stringWidth(downText)>popupWidth){    popupWidth=popup_fm.stringWidth(downText);}
        popupWidth=popupWidth+10;

        //draw the background for the Popup
        bufferGraphics.setColor(new Color(222,222,255)); //Light blue background
        bufferGraphics.fillRect(0,0,popupWidth,37);

        //draw the border
        bufferGraphics.setColor(new Color(255,204,0));
        bufferGraphics.drawRect(0,0,popupWidth,37);


        popupLeft=0;
        popupTop=0;
        popupRight=popupWidth;
        popupBottom=37;



        //***** ADD THE TEXT FOR THE POPUP *****
        bufferGraphics.setColor(new Color(0,0,175));
        bufferGraphics.drawString(upText,5,12);
        bufferGraphics.drawString("Trial - for licensing please see,",5,23);
        bufferGraphics.drawString(downText,5,33);

    } //drawpopup method

  // ***** INTERFACE IMPLEMENTATION METHODS *****
    public final void mousePressed(final MouseEvent evt)  {
            //don't process mouse events while a render is pending

            if (needsRender==true) return;
            int mousex=evt.getX(); //mouse X
            int mousey=evt.getY(); //mouse Y

            if(mousex>popupLeft && mousex<popupRight && mousey>popupTop && mousey<popupBottom) {
                try {
                    URL product_order = new URL(getDocumentBase(), orderUrl);
                    getAppletContext().showDocument(product_order, "_top");
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            } //if mouse inside the popup


            for(col=0;col<ints[0];col++){
                for(series=0; series<ints[3]; series++){

                    if(mousex>linkRects[col][series][0] && mousex<linkRects[col][series][1] && mousey>linkRects[col][series][3] && mousey<linkRects[col][series][2]) {
                        //if not empty:
                        if(links[col][series][0]!=null && !(links[col][series][0].equals("")) && !(links[col][series][0].equals(" ")) )  {

                            if(links[col][series][1].equals("javascript"))     {

                                try {
                                    //call the javascript on the page
                                    JSObject.getWindow(this).eval(links[col][series][0]);
                                }
                                catch (Throwable e) {
                                    try {
                                        //fall back to a javascript: url
                                        URL scriptUrl= new URL(getDocumentBase(), "javascript:"+links[col][series][0]);
                                        getAppletContext().showDocument(scriptUrl);
                                    }
                                    catch (MalformedURLException e1) {
                                        e1.printStackTrace();
                                    }
                                }//end catch

                            } // if javascript

                            else {
                                try          {
                                    URL target = new URL(getDocumentBase(),links[col][series][0]);
                                    getAppletContext().showDocument(target,links[col][series][1]);
                                }
                                catch (MalformedURLException e) {
                                    e.printStackTrace();
                                }

                            } // if a url
                        } // if link is not empty

                    } //if mouse inside the bar

                } //for series
            } //for col


            //legend links
            for (series=0; series<ints[3]; series++) {
                if(mousex>linkBounds[series][0] && mousex<linkBounds[series][1] && mousey>linkBounds[series][2] && mousey<linkBounds[series][3] && !(seriesLinks[series][0].equals("")) && !(seriesLinks[series][0].equals(" "))) {

                    if(seriesLinks[series][1].equalsIgnoreCase("javascript")) {
                        try {
                            JSObject.getWindow(this).eval(seriesLinks[series][0]);
                        }
                        catch (Throwable e) {
                            try {
                                URL scriptUrl= new URL(getDocumentBase(), "javascript:"+seriesLinks[series][0]);
                                getAppletContext().showDocument(scriptUrl);
                            }
                            catch (MalformedURLException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                    else {
                        try {
                            URL target = new URL(getDocumentBase(),seriesLinks[series][0]);
                            getAppletContext().showDocument(target,seriesLinks[series][1]);
                        }
                        catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }
                } //if mouse inside the legend entry
            } //for series


            final Graphics screen=getGraphics(); paint(screen); screen.dispose();


    }
    public final void mouseReleased(final MouseEvent evt) {}
    public final void mouseEntered(final MouseEvent evt) {}
    public final void mouseExited(final MouseEvent evt) {}
    public final void mouseDragged(final MouseEvent evt) {}
    public final void mouseClicked(final MouseEvent evt) {}


    // MouseMoved code - tells chart to highlight the bar under the mouse
    public final void mouseMoved(final MouseEvent e) {
        boolean cursorflag=false; //default to default cursor

        if (needsRender==true) return; //exit if chart not rendered yet

        int x = e.getX(); //mouse X
        int y = e.getY(); //mouse Y

        mouseX=x;
        mouseY=y;

        boolean statuschangedflag=false;

        for(col=0;col<ints[0];col++){
                for(series=0; series<ints[3]; series++){

                    if(x>linkRects[col][series][0] && x<linkRects[col][series][1] && y>linkRects[col][series][3] && y<linkRects[col][series][2]) {
                        //link cursor only if the bar has a link
                        if(links[col][series][0]!=null && !(links[col][series][0].equals("")) && !(links[col][series][0].equals(" ")) )  {    cursorflag=true;}
                        else {    cursorflag=false;}
                        hovered[col][series]=true;
                        statuschangedflag=true;
                    }else{
                        if(hovered[col][series])
                                statuschangedflag=true; //highlight needs removing
                        hovered[col][series]=false;
                    } //mouse over on this bar in a stack
              }//for series
            }//for col


           //link cursor for legend
            for (series=0; series<ints[3]; series++) {
                 if(x>linkBounds[series][0] && x<linkBounds[series][1] && y>linkBounds[series][2] && y<linkBounds[series][3] && !(seriesLinks[series][0].equals("")) && !(seriesLinks[series][0].equals(" ")))
                    cursorflag=true;

            } //for series

            if(cursorflag==true){
                setCursor(linkCursor);
            }
            else {setCursor(defaultCursor);}



            if(statuschangedflag==true) {
                       final Graphics screen=getGraphics(); paint(screen); screen.dispose();
            }



    }   //end mouseMoved



  //***** ADDITIONAL APPLET LEVEL METHODS *****


    //downloads an image relative to the codebase and copies its pixels into a memory image
    public final Image downloadImage (final String filePath) {
            if (filePath==null) return null;
            if(filePath.equals("") || filePath.equals(" ")) return null;


            // Prepare the image for access
            MediaTracker tracker = new MediaTracker(this);
            Image workImage = getImage (getCodeBase(), filePath);
            tracker.addImage (workImage, 0);

            // Wait until the Image has loaded
            try {
                showStatus("Loading Image..."+filePath);
                tracker.waitForID (0);
                showStatus("");
            } catch (InterruptedException e) { return null; }

             int width = workImage.getWidth (this),
			 height = workImage.getHeight (this);

             imagePixels = new int [width * height];
             PixelGrabber grabber = new PixelGrabber (workImage, 0, 0, width, height, imagePixels, 0, width);
             try
               {
               grabber.grabPixels ();
               }
             catch (InterruptedException e)
               {
                 System.err.println("interrupted waiting for pixels!:"+filePath);
                 showStatus("Image loading error:"+filePath);return null;
               }
             if ((grabber.status () & ImageObserver.ABORT) != 0)
               {
                 System.err.println("image fetch aborted or errored:"+filePath);
                 showStatus("Image loading error:"+filePath);return null;
               }

             Image theImage = this.createImage (new MemoryImageSource(width, height, imagePixels, 0, width));
             return theImage;

    } //end download image


   //******** BAR LAYOUT METHOD  ********
   //calculates the link/hover rectangles of all bars; called after the data or the parameters change


    public final void layoutBars(final int nCols, final int nSeries, final int barWidth, final int hSpace, final int gridYPos, final int gridXPos, final double chartScale, final double chartStartX) {

         double hSpaceD=ints[2];

         //shift the zero line right for charts starting below zero
        double xsPosD;
        if(chartStartX<0) {
              xsPosD=ints[5]-(int)(Math.round((hSpaceD*chartStartX/chartScale)));
        }
        else {    xsPosD=ints[5];}


        int xs = (int) xsPosD;
        int ys;


       //negative stacks - all series for a given bar
        for(col=0;col<ints[0];col++){
            xs=(int)xsPosD;
            ys=ints[6]-ints[14]-col*(ints[4]+ints[14])-col*ints[14]; //bottom of the bar


                for(series=0; series<ints[3]; series++) {//first pass finds the left end of the negative stack
                    int barLength=(int)(Math.round(hSpaceD*values[col][series]/chartScale));
                    if (barLength<0) {
                             xs=xs+barLength;
                    }
                } //forward pass


         for(series=ints[3]-1; series >-1; series--){//second pass in reverse order sets the bounds of the negative bars

                if (values[col][series]<0) {
                    int barLength=(int)(Math.round(hSpaceD*values[col][series]/chartScale));

                    linkRects[col][series][2]=ys; //bottom
                    linkRects[col][series][3]=ys-ints[4]; //top
                    linkRects[col][series][0]=xs; //left
                    linkRects[col][series][1]=xs-barLength; //right

                    xs=xs-barLength;
                }
        } //negative values
}//bar loop


for(col=0;col<ints[0];col++){ //positive stacks
            xs=(int)xsPosD;
            ys=ints[6]-ints[14]-col*(ints[4]+ints[14])-col*ints[14]; //bottom of the bar


                for(series=0; series<ints[3]; series++) {
                    if (values[col][series]>0) {

                             int barLength=(int)(Math.round(hSpaceD*values[col][series]/chartScale));

                             linkRects[col][series][2]=ys; //bottom
                             linkRects[col][series][3]=ys-ints[4]; //top
                             linkRects[col][series][0]=xs; //positive stacks start at xs
                             linkRects[col][series][1]=xs+barLength; //right


                             xs=xs+barLength;

                    } //positive values


                            hovered[col][series]=false;  //RESET DEFAULT VALUE
                    } //for series


        }//bar loop


    }//end layout


 //*****
 //LegendLayout - calculates the link bounds of the legend entries

    public final void layoutLegend (final Graphics screenGraphics) {
             if(flags[5]) { //only if the legend is enabled
                 screenGraphics.setFont(fonts[15]);

                 FontMetrics lay_legendPixelFm = screenGraphics.getFontMetrics();
                 int lay_number_series=seriesNames.length;

                 int lay_legend_BOX_x=positions[13][0];
                 int lay_legend_BOX_y=positions[13][1];

                 int legend_ylayoutpos = 10; //gap from top of legend
                 int legend_lineheight = 15;

                 if(lay_legendPixelFm.getHeight()>legend_lineheight) {
                     legend_lineheight=lay_legendPixelFm.getHeight();
                 }

                 int lay_legend_linepos;
                 int link_height;

                 legend_ylayoutpos=legend_ylayoutpos+lay_legend_BOX_y;

                 if(strings[13] !=null) {//room for the legend Title
                              legend_ylayoutpos=legend_ylayoutpos+lay_legendPixelFm.getHeight()+10; //plus gap below
                 }

                 for(col=0;col<lay_number_series;col++) {
                     lay_legend_linepos=legend_ylayoutpos+legend_lineheight;

                     if(seriesNames[col]!=null) {
                         link_height= lay_legend_linepos-legend_lineheight;

                         linkBounds[col][0]=lay_legend_BOX_x+10; //x min
                         linkBounds[col][1]=lay_legend_BOX_x+25+10+lay_legendPixelFm.stringWidth(seriesNames[col]); //x max
                         linkBounds[col][2]=link_height; //y min
                         linkBounds[col][3]=link_height+legend_lineheight; //y max
                        } //if serienames[col]
                    legend_ylayoutpos=lay_legend_linepos+10;
           }     //for col
      } //legend enabled
    }  //end layoutlegend






 //PRIVATE METHODS

    private void applyParam(final String paramName, final String paramValString) {


         if(paramName.equals("3D") ) {
              flags[0]=verifybool(paramValString,"false");
         }
          if(paramName.equals("grid") ) {
              flags[1]=verifybool(paramValString,"false");
          }
          if(paramName.equals("axis") ) {
              flags[2]=verifybool(paramValString,"false");
          }
          if(paramName.equals("xlabels") ) {
              flags[3]=verifybool(paramValString,"false");
          }
          if(paramName.equals("outline") ) {
              flags[4]=verifybool(paramValString,"false");
          }
          if(paramName.equals("legend") ) {
              flags[5]=verifybool(paramValString,"false");
          }
          if(paramName.equals("autoscale") ) {
              flags[6]=verifybool(paramValString,"false");
          }
          if(paramName.equals("gradientfill") ) {
              flags[7]=verifybool(paramValString,"false");
          }

          if(paramName.equals("nCols") ) {
              ints[0]=verifyint(paramValString);
          }
          if(paramName.equals("nRows") ) {
              ints[1]=verifyint(paramValString);
          }
          if(paramName.equals("hSpace") ) {
              ints[2]=verifyint(paramValString);
          }
          if(paramName.equals("nSeries") ) {
              ints[3]=verifyint(paramValString);
          }
          if(paramName.equals("barwidth") ) {
              ints[4]=verifyint(paramValString);
          }
          if(paramName.equals("gridxpos") ) {
              ints[5]=verifyint(paramValString);
          }
          if(paramName.equals("gridypos") ) {
              ints[6]=verifyint(paramValString);
          }
          if(paramName.equals("depth3D") ) {
              ints[7]=verifyint(paramValString);
          }
          if(paramName.equals("ndecplaces") ) {
              ints[8]=verifyint(paramValString);
          }
          if(paramName.equals("labelOrientation") ) {
              ints[9]=verifyint(paramValString);
          }
          if(paramName.equals("labelsX") ) {
              ints[10]=verifyint(paramValString);
          }
          if(paramName.equals("labelsX_offset") ) {
              ints[11]=verifyint(paramValString);
          }
          if(paramName.equals("bar_spacing") ) { //band between bars
              ints[14]=verifyint(paramValString)/2; //half of the spacing on each side
          }

          if(paramName.equals("gridStyle") ) {
              ints[15]=verifyint(paramValString);
          }

          if(paramName.equals("chartScale") ) {
              chartScale=verifydbl(paramValString);
          }
          if(paramName.equals("chartStartX") ) {
              chartStartX=verifydbl(paramValString);
          }


          if(paramName.equals("xlabel_font") ) {
              fonts[13]=verifyfnt(paramValString,"Courier,N,12",",");
          }
          if(paramName.equals("ylabel_font") ) {
              fonts[14]=verifyfnt(paramValString,"Courier,N,12",",");
          }
          if(paramName.equals("popupfont") ) {
              fonts[16]=verifyfnt(paramValString,"Courier,N,12",",");
          }

          if(paramName.equals("gridColor") ) {
              colors[13]=verifyclr(paramValString,"255,255,255",",");
          }
          if(paramName.equals("axisColor") ) {
              colors[14]=verifyclr(paramValString,"255,255,255",",");
          }
          if(paramName.equals("floorColor") ) {
              colors[15]=verifyclr(paramValString,"255,255,255",",");
          }
          if(paramName.equals("barOutlineColor") ) {
              colors[16]=verifyclr(paramValString,"255,255,255",",");
          }
          if(paramName.equals("labelColor") ) {
              colors[17]=verifyclr(paramValString,"255,255,255",",");
          }
          if(paramName.equals("BackgroundColor") ) {
              colors[18]=verifyclr(paramValString,"255,255,255",",");
          }
          if(paramName.equals("LegendBackground") ) {
              colors[20]=verifyclr(paramValString,"255,255,255",",");
          }
          if(paramName.equals("LegendBorder") ) {
              colors[21]=verifyclr(paramValString,"255,255,255",",");
          }
          if(paramName.equals("LegendtextColor") ) {
              colors[22]=verifyclr(paramValString,"0,0,0",",");
          }

          if(paramName.equals("popupbgcolor") ) {
              colors[23]=verifyclr(paramValString,"255,255,255",",");
          }


          if(paramName.equals("linkcursor") ) {
              linkCursor=verifycursor(paramValString,"hand");
          }

          if(paramName.equals("popup_pre") ) {
              strings[14]=verifystr(paramValString,""); //text before the popup value
          }
          if(paramName.equals("popup_post") ) {
              strings[15]=verifystr(paramValString,""); //text after the popup value
          }

          if(paramName.equals("xlabel_pre") ) {
              strings[16]=verifystr(paramValString,""); //text before the x label value
          }
          if(paramName.equals("xlabel_post") ) {
              strings[17]=verifystr(paramValString,""); //text after the x label value
          }

          if(paramName.equals("gridbgimage") ) {
              gridBgImage=downloadImage(paramValString);
          }
          if(paramName.equals("gridbgcolor") ) {
              colors[24]=verifyclr(paramValString,"255,255,255",",");
          }





        // ***** TEXT OVERLAY CODE ********
        //text objects are numbered: text1, text2, ...  - fields separated by "|"
          if(( paramName.length()>4 ) && (paramName.substring(0,4)).equals("text") ) {
                    if(!(paramValString=="") && paramValString!=null){
                    itemIndex=verifyint(paramName.substring(4));
                    itemIndex--;   //match to the zero based array position
                    tokens=new StringTokenizer(paramValString,"|");
                    if(tokens.hasMoreTokens()) {
                        textLines[itemIndex]=tokens.nextToken();
                    }
                    //POSITION POINTS
                    if(tokens.hasMoreTokens()) {
                        posText=tokens.nextToken();
                        textPos[itemIndex][0]=verifypos(posText,0,",");
                        textPos[itemIndex][1]=verifypos(posText,1,",");
                    }
                    if(tokens.hasMoreTokens()) {
                        textFonts[itemIndex]=verifyfnt(tokens.nextToken(),"Arial,N,12",",");
                    }
                    if(tokens.hasMoreTokens()) {
                        textColors[itemIndex]=verifyclr(tokens.nextToken(),"0,0,0",",");
                    }
                 }
        }


        if(paramName.equals("title")) {
            if(!(paramValString=="") && paramValString!=null){
                tokens=new StringTokenizer(paramValString,"|");
                if(tokens.hasMoreTokens()) {        strings[10]=tokens.nextToken();      }else{
                    strings[10]="";
                }
                if(tokens.hasMoreTokens()) {
                        posText=tokens.nextToken();
                        positions[10][0]=verifypos(posText,0,",");
                        positions[10][1]=verifypos(posText,1,",");
                }
                if(tokens.hasMoreTokens()) {        fonts[10]=verifyfnt(tokens.nextToken(),"Courier,N,10",",");      }
                if(tokens.hasMoreTokens()) {        colors[10]=verifyclr(tokens.nextToken(),"0,0,0",",");      }
                }
            }




            if(paramName.equals("xtitle")) {
                if(!(paramValString=="") && paramValString!=null){
              tokens=new StringTokenizer(paramValString,"|");
              if(tokens.hasMoreTokens()) {        strings[11]=tokens.nextToken();      }else{
                    strings[11]="";
                }
              if(tokens.hasMoreTokens()) {
                        posText=tokens.nextToken();
                        positions[11][0]=verifypos(posText,0,",");
                        positions[11][1]=verifypos(posText,1,",");
              }
              if(tokens.hasMoreTokens()) {        fonts[11]=verifyfnt(tokens.nextToken(),"Courier,N,10",",");      }
              if(tokens.hasMoreTokens()) {        colors[11]=verifyclr(tokens.nextToken(),"0,0,0",",");      }
                }
            }




            if(paramName.equals("ytitle")) {
                if(!(paramValString=="") && paramValString!=null){
                tokens=new StringTokenizer(paramValString,"|");
                if(tokens.hasMoreTokens()) {        strings[12]=tokens.nextToken();      }else{
                    strings[12]="";
                }
                if(tokens.hasMoreTokens()) {
                        posText=tokens.nextToken();
                        positions[12][0]=verifypos(posText,0,",");
                        positions[12][1]=verifypos(posText,1,",");
                }
                if(tokens.hasMoreTokens()) {        fonts[12]=verifyfnt(tokens.nextToken(),"Courier,N,10",",");      }
                if(tokens.hasMoreTokens()) {        colors[12]=verifyclr(tokens.nextToken(),"0,0,0",",");      }
                }
            }



           if(paramName.equals("legendtitle")) {
                strings[13]=paramValString;
            }
           if(paramName.equals("legendposition")) {
                positions[13][0]=verifypos(paramValString,0,","); //X
                positions[13][1]=verifypos(paramValString,1,","); //Y
            }
           if(paramName.equals("legendfont")) {
                fonts[15]=verifyfnt(paramValString,"Courier,N,10",",");
            }




            //***** IMAGE OVERLAYS: image1, image2, ... - "file,xoffset,yoffset" *****
            if(( paramName.length()>5 ) && (paramName.substring(0,5)).equals("image") ) {
                if(!(paramValString=="") && paramValString!=null){
                itemIndex=verifyint(paramName.substring(5));
                itemIndex--; //zero based array index
                tokens=new StringTokenizer(paramValString,",");
                //IMAGE
                if(tokens.hasMoreTokens()) {
                     images[itemIndex]=downloadImage(tokens.nextToken());
                }
                //IMAGE_OFFSET:X
                if(tokens.hasMoreTokens()) {  imageOffsets[itemIndex][0]=Integer.parseInt(tokens.nextToken());   }
                else {      imageOffsets[itemIndex][0]=0;}
                //IMAGE_OFFSET:Y
                if(tokens.hasMoreTokens()){  imageOffsets[itemIndex][1]=Integer.parseInt(tokens.nextToken());   }
                else {      imageOffsets[itemIndex][1]=0;}
                }
           }



        //BARLABEL LOOP BASED ON NUMBER OF BARS
        for(int col=0;col<ints[0];col++) {
          if(paramName.equals("label"+(col+1))) {
            if(!(paramValString=="") && paramValString!=null) {
                barLabels[col]=verifystr(paramValString,"");
            }
          }
        }//for col





          for(int series=0;series<ints[3];series++){//series legend entries - color|name|link|target
           if(paramName.equals("series"+(series+1))) {
            if(!(paramValString=="") && paramValString!=null) {

                tokens=new StringTokenizer(paramValString,"|");

                Color seriesColor= new Color(125,125,125); //fallback color
                seriesNames[series]="";


              if(tokens.hasMoreTokens()) {
               seriesColor=verifyclr(tokens.nextToken(),"125,125,125",",");
              }

              if(tokens.hasMoreTokens()) {
                     seriesNames[series]=verifystr(tokens.nextToken(),"");
              }


              if(tokens.hasMoreTokens()) {
                    seriesLinks[series][0]=verifystr(tokens.nextToken()," ");

              }


              if(tokens.hasMoreTokens()) {
                    seriesLinks[series][1]=verifystr(tokens.nextToken(),"_self");
              }


                  //the series color applies to every bar
                  for(col=0; col<ints[0];col++)                 {
                               barColors[col][series]=seriesColor;
                  }


            }
        }
    }//for series



             for(int col=0;col<20;col++){//target fields
                 if(paramName.equals("target"+(col+1))) {
                     if(!(paramValString=="") && paramValString!=null) {
                                tokens=new StringTokenizer(paramValString,"|");


                                if(tokens.hasMoreTokens()) {
                                         targetColors[col]=verifyclr(tokens.nextToken(),"0,0,0",",");
                                }
                                if(tokens.hasMoreTokens()) {
                                        targetStyles[col]=verifyint(tokens.nextToken());
                                }

                                if(tokens.hasMoreTokens()) {
                                        targetValues[col][0]=verifydbl(tokens.nextToken());
                                }
                                if(tokens.hasMoreTokens()) {
                                        targetNames[col]=tokens.nextToken();
                                }
                                if(tokens.hasMoreTokens()) {
                                        targetFonts[col]=verifyfnt(tokens.nextToken(),"Arial,N,10",",");
                                }
                       }
                  }

             }//for col  - for target load


 } //end param/value call


 //**PARSE a data value string: value[,link[,target]] for bar i of series s
 //commas inside the link are kept, the last token is the target

 private void parseSeries(final String paramValStr, final int s, final int i) {
        if((paramValStr=="") || paramValStr==null) {
            return;
        }

        tokens=new StringTokenizer(paramValStr,",");



        int loopCtr=0;
             while(tokens.hasMoreTokens()) {

                   if(loopCtr==0) {
                      values[i][s]=Double.valueOf(tokens.nextToken()).doubleValue();
                   }
                   if(loopCtr==1) { links[i][s][0]=tokens.nextToken(); } //link
                   if(loopCtr==2) { links[i][s][1]=tokens.nextToken(); } //target
                   if(loopCtr>2) {   //build up link value
                         links[i][s][0]=links[i][s][0]+","+links[i][s][1];
                         links[i][s][1]=tokens.nextToken();
                         }
                   loopCtr++;
               }
   } //end parseSeries


    private void allocateArrays(){
     // allocate the arrays sized by the number of bars, series, texts and images

        barLabels=new String[ints[0]];
        barColors= new Color[ints[0]][ints[3]];
        seriesNames= new String[ints[3]];

        values= new double[ints[0]][ints[3]];
        links=new String[ints[0]][ints[3]][2];
        seriesLinks=new String[ints[3]][2];

        linkBounds=new int [ints[3]][4]; //(x,x1,y,y1)

        textLines=new String[ints[12]];
        textColors=new Color[ints[12]];
        textFonts=new Font[ints[12]];
        textPos=new int[ints[12]][2]; //text pos x and y values


        images=new Image[ints[13]];
        imageOffsets=new int[ints[13]][2]; //x and y offsets

        //INIT THE ARRAYS with default values

            for(int col=0;col<ints[0];col++){
                barLabels[col]=" ";
                for(int series=0; series<ints[3]; series++){
                    barColors[col][series]=new Color(125,125,125); //default gray
                    values[col][series]=0.0d;
                    links[col][series][0]=" ";
                    links[col][series][1]="_self";

                } //for series
            }

        // INIT THE SERIES NAMES for legend


            for(int series=0;series<ints[3];series++){
                seriesNames[series]=" ";
                seriesLinks[series][0]=" ";
                seriesLinks[series][1]="_self";

                linkBounds[series][0]=0;
                linkBounds[series][1]=0;
                linkBounds[series][2]=0;
                linkBounds[series][3]=0;

            } //for series


            //TEXT OVERLAY

            for(int col=0;col<ints[12];col++){
                textLines[col]="";
                textColors[col]=new Color(0,0,0);
                textFonts[col]=new Font("Arial",Font.PLAIN,12);
                textPos[col][0]=0;
                textPos[col][1]=0;
            }

            //IMAGE OVERLAY
            for(int col=0;col<ints[13];col++){
                images[col]=null;
                imageOffsets[col][0]=0;
                imageOffsets[col][1]=0;
            }


}//end allocateArrays



  //method to load the chart properties from a "name: value" file
    private void loadChartProperties(final String propsURL){
            int i=0;

            if (readLines(propsURL)){
                //first pass counts the text and image overlays so the arrays can be sized
                String paramName=" ";
                String paramValString=" ";
                int textCount=0;
                int imageCount=0;


                for (final Enumeration e = fileLines.elements() ; e.hasMoreElements() ;) {
                    line = (String)e.nextElement();
                    //lines beginning with <!- are comments
                    if((line.startsWith("<!-"))) continue;

                     paramName=" ";
                     paramValString=" ";

                     i=line.indexOf(": ");

                     if(i>0){paramName=line.substring(0,i).trim();    paramValString=line.substring(i+1).trim();}



                     //******** TEXT COUNTING ********
                     //the highest text number sets the array size
                     if( ( paramName.length() > 4 ) && (paramName.substring(0,4)).equals("text") ){
                         itemIndex=verifyint(paramName.substring(4));
                         if(itemIndex >textCount) {   textCount=itemIndex; }
                     }

                     //******** IMAGE COUNTING ********
                     if( ( paramName.length() > 5 ) && (paramName.substring(0,5)).equals("image") ){
                         itemIndex=verifyint(paramName.substring(5));
                         if(itemIndex >imageCount) {   imageCount=itemIndex; }
                     }
                } //for each line

                ints[12]=textCount; //# of text overlays
                ints[13]=imageCount; //#of image overlays


                //second pass reads the number of bars and series
                Enumeration e2=fileLines.elements();
                while(e2.hasMoreElements()) {
                    line = (String)e2.nextElement();

                    if((line.startsWith("<!-"))) {   continue; }

                    paramName=" ";
                    paramValString=" ";

                    i=line.indexOf(": ");

                    if(i>0){paramName=line.substring(0,i).trim();    paramValString=line.substring(i+1).trim();}

                    if((paramName.equals("nCols"))||(paramName.equals("nSeries"))) applyParam(paramName,paramValString);
                } //while more lines


                allocateArrays();


                //third pass applies all parameters
                Enumeration e3=fileLines.elements();
                while(e3.hasMoreElements()) {

                   line = (String)e3.nextElement();

                   if((line.startsWith("<!-"))) {   continue; }

                     paramName=" ";
                     paramValString=" ";
                     i=line.indexOf(": ");

                     if(i>0){paramName=line.substring(0,i).trim();    paramValString=line.substring(i+1).trim();}

                     applyParam(paramName,paramValString);
                } //while more lines

            } //if readLines(propsURL)

    } //end loadChartProperties



    //loads the chart properties from the applet parameters
    private void loadParameters() {

            applyParam("nCols",getParameter("nCols"));
            applyParam("nSeries",getParameter("nSeries"));

            //*****
            //Count param values for Texts and Images:
                int textCount=0;
                while((line=getParameter("text"+(textCount+1))) !=null ) {
                    textCount++;
                }

                ints[12]=textCount;

                int imageCount=0;
                while((line=getParameter("image"+(imageCount+1))) !=null ) {
                    imageCount++;
                }

                ints[13]=imageCount;


                //*****
                //Initialize arrays (AFTER you get the counts)
                allocateArrays();



           //*****
           //Chart property names read from the applet parameters
           String[] parsableParameters=new String[50];
           int i=0;               //counter vars
           int col=0;

           parsableParameters[0]="3D";
           parsableParameters[1]="grid";
           parsableParameters[2]="axis";
           parsableParameters[3]="xlabels";
           parsableParameters[4]="outline";
           parsableParameters[5]="legend";

           parsableParameters[6]="nCols";
           parsableParameters[7]="nRows";
           parsableParameters[8]="hSpace";
           parsableParameters[9]="nSeries";
           parsableParameters[10]="barwidth";
           parsableParameters[11]="gridxpos";
           parsableParameters[12]="gridypos";
           parsableParameters[13]="depth3D";
           parsableParameters[14]="ndecplaces";
           parsableParameters[15]="labelOrientation";
           parsableParameters[16]="labelsX";
           parsableParameters[17]="chartScale";


           parsableParameters[18]="chartStartX";
           parsableParameters[19]="xlabel_font";
           parsableParameters[20]="ylabel_font";

           parsableParameters[21]="gridColor";
           parsableParameters[22]="axisColor";
           parsableParameters[23]="floorColor";
           parsableParameters[24]="barOutlineColor";
           parsableParameters[25]="labelColor";
           parsableParameters[26]="BackgroundColor";
           parsableParameters[27]="LegendBackground";
           parsableParameters[28]="LegendBorder";
           parsableParameters[29]="LegendtextColor";

           parsableParameters[30]="title";
           parsableParameters[31]="xtitle";
           parsableParameters[32]="ytitle";
           parsableParameters[33]="legendtitle";

           parsableParameters[34]="legendposition";
           parsableParameters[35]="legendfont";
           parsableParameters[36]="autoscale";

           parsableParameters[37]="popupbgcolor";
           parsableParameters[38]="linkcursor";
           parsableParameters[39]="popup_pre";
           parsableParameters[40]="popup_post";
           parsableParameters[41]="xlabel_pre";
           parsableParameters[42]="xlabel_post";
           parsableParameters[43]="labelsX_offset";
           parsableParameters[44]="gridbgimage";
           parsableParameters[45]="gridbgcolor";
           parsableParameters[46]="popupfont";
           parsableParameters[47]="gradientfill";
           parsableParameters[48]="bar_spacing";
           parsableParameters[49]="gridStyle";

           //*****
           String curparam;


           for(i=0;i<50; i++){
                if(parsableParameters[i] !=null) {
                     curparam=parsableParameters[i];
                     applyParam(curparam,getParameter(curparam));
                }
            }



            //bar labels: label1, label2, ...
            for (col=0;col<(ints[0]); col++){
                line="label"+(col+1);
                applyParam(line,getParameter(line));
            }

            //text overlays: text1, text2, ...
            for (i=0;i<ints[12];i++){
                line="text"+(i+1);
                applyParam(line,getParameter(line));
            }


            //image overlays: image1, image2, ...
            for (i=0;i<ints[13];i++){
                   line="image"+(i+1);
                   applyParam(line,getParameter(line));
            }


            //series: series1, series2, ...
            for (i=0;i<ints[3];i++){
               line="series"+(i+1);

               applyParam(line,getParameter(line));
            }



            //targets: target1-target20
            for (i=0;i<20;i++){
                   line="target"+(i+1);
                   applyParam(line,getParameter(line));
            }

      } //end loadParameters


   //reads the data values ("dataNseriesM: value") from a file
    private void loadDataLines(final String dataURL) {
                        int i;

                        if(readLines(dataURL)) {
                              String paramName=" ";
                              String paramValString=" ";

                              for (final Enumeration e = fileLines.elements() ; e.hasMoreElements() ;) {
                                   line = (String)e.nextElement();

                                  //lines beginning with <!- are comments
                                  if((line.startsWith("<!-"))) continue;



                                   paramName=" ";
                                   paramValString=" ";

                                   i=line.indexOf(": ");
                                   if(i>0){paramName=line.substring(0,i).trim();    paramValString=line.substring(i+1).trim();}

                                   for (series=0; series<ints[3];series++){
                                       for(col=0; col<ints[0]; col++){
                                            if(paramName.equals("data"+(col+1)+"series"+(series+1)) ) {
                                            if(!(paramValString=="") && paramValString!=null) {parseSeries(paramValString,series,col);}
                                            }
                                     } //for col
                                   } //for series

                               } //for each line
               } //if readLines()

   }   //end loadDataLines



    //reads the data values from the applet parameters
    private void loadDataParams() {

              for (series=0; series<ints[3];series++){
                  for(col=0; col<ints[0]; col++){
                      line=getParameter("data"+(col+1)+"series"+(series+1));
                      if(!(line=="") && line!=null) {parseSeries(line,series,col);}


                  }   //for col
               } //for series
   }



//method to set a rounded chart scale based on the longest stack
public final void auto_scale() {

  int i;
  double valmaxTemp=0.0; //largest stack total
  double valminTemp=0.0; //smallest stack total




      for(col=0;col<ints[0];col++){

                      double valuetotalTemp=0.0;

                    //sum the series values of the stack
                    for(series=0; series<ints[3]; series++){
                        valuetotalTemp=valuetotalTemp+values[col][series];
                    } //for series



                   if(valuetotalTemp>valmaxTemp) valmaxTemp=valuetotalTemp;
                   if(valuetotalTemp<valminTemp) valminTemp=valuetotalTemp;


      }//for col


      chartStartX=0;
      chartScale=(valmaxTemp==0 ? -valminTemp : valmaxTemp)/Math.max(1,ints[1]); //all stacks negative: the longest negative stack; one unit when nRows is not set


      //keep the first significant digit and zero the following ones
              String final_round="";
              String temp_round="";

              temp_round= formatNumber(chartScale,6,""); //no separators
              i=temp_round.length();

              int ok_char=0; //set after the first significant digit
              int is_over=0; //set when a digit was cut off
              for (col = 0; col < i; col++) {
                  if(ok_char!=0) {
                      if( temp_round.substring(col,col+1).equals("1") || temp_round.substring(col,col+1).equals("2") || temp_round.substring(col,col+1).equals("3") ||
                          temp_round.substring(col,col+1).equals("4") || temp_round.substring(col,col+1).equals("5") || temp_round.substring(col,col+1).equals("6") ||
                          temp_round.substring(col,col+1).equals("7") || temp_round.substring(col,col+1).equals("8") || temp_round.substring(col,col+1).equals("9")  ) {
                          final_round=final_round+"0";
                          is_over=1;
                        }
                        else {
                          final_round=final_round+(temp_round.substring(col,col+1));
                        }
                    }

                    else {
                     final_round=final_round+(temp_round.substring(col,col+1));
                    }

                   if(( temp_round.substring(col,col+1).equals("1") || temp_round.substring(col,col+1).equals("2") || temp_round.substring(col,col+1).equals("3") ||
                        temp_round.substring(col,col+1).equals("4") || temp_round.substring(col,col+1).equals("5") || temp_round.substring(col,col+1).equals("6") ||
                        temp_round.substring(col,col+1).equals("7") || temp_round.substring(col,col+1).equals("8") || temp_round.substring(col,col+1).equals("9") ))    {
                        ok_char=1;
                   }

               } //for each char

              chartScale=verifydbl(final_round);



                if(is_over!=0) { //digits were cut off, so double the scale to fit the longest stack
                chartScale=(chartScale*2);
                }
                if(valmaxTemp==0) { //all stacks negative: the scale ends at zero
                chartStartX=-chartScale*ints[1];
                }

} //end autoscale




//formats a number with the given decimal places and thousands separator
public static final String formatNumber (final double input, final int decimals, final String separator) {
              int places = Math.max(0, decimals);

              if ( (places == 0) && (input < 1000d) && (input > -1000d))
                      return String.valueOf(Math.round(input));

              long factor = (long)Math.pow(10., places);
              long x = Math.round(input * factor);
              long y = Math.abs(x) % factor;
              y += factor; //leading 1 keeps the zeros of the fraction
              String ss = "";

              if (places > 0) ss = "." + String.valueOf(y).substring(1);
              x /= factor; //integer part
              if (x == 0) {
                      if (input<0) return "-0" + ss;
                      else return "0" + ss;
              }

              if (x > 0) {      //built up in groups of three digits
                      while (x >= 1) {
                              long w = x % 1000;
                              w += 1000;

                              if ((w >= 1000) && (x >= 1000))
                                        ss = separator + (String.valueOf(w)).substring(1) + ss;
                              else
                                      ss = String.valueOf(x % 1000) + ss;
                              x = x / 1000;
                      }
              }
             else {      //negative case, groups of three digits
                      while (x <= -1) {
                              long w = x % 1000;
                              w -= 1000;

                              if ((w <= -1000) && (x <= -1000))
                                      ss = separator + (String.valueOf(w)).substring(2) + ss;
                              else
                                      ss = String.valueOf(x % 1000) + ss;
                              x = x / 1000;
                      }
              }


              return ss;
      } //end digit formatter



    //parses a color given as "r,g,b", "#rrggbb" or a color name
    public static final Color verifyclr(String input, final String defaultValue, final String separator) {
        int red=0;
        int green=0;
        int blue=0;
        if (input==null || input.equals("")) {
            input=defaultValue;
        }
        String trimmed;
        try {
            trimmed=input.trim();
        } catch (Exception e) {
            trimmed="0"+separator+"0"+separator+"0";
        }
        String colorText=verifystr(trimmed,defaultValue);
        StringTokenizer colorTokens=new StringTokenizer(colorText,separator);
        Color color;
        try {
            if (colorTokens.hasMoreTokens()) {
                red=Math.abs(Integer.parseInt(colorTokens.nextToken()));
            }
            if (colorTokens.hasMoreTokens()) {
                green=Math.abs(Integer.parseInt(colorTokens.nextToken()));
            }
            if (colorTokens.hasMoreTokens()) {
                blue=Math.abs(Integer.parseInt(colorTokens.nextToken()));
            }
            color=new Color(red,green,blue);
        } catch (Exception e) {
            color=new Color(0,0,0);
        }

        if (colorText.startsWith("#")) {
            color=new Color(hexconvert(colorText.substring(1,3)),hexconvert(colorText.substring(3,5)),hexconvert(colorText.substring(5,7)));
        }

        if (colorText.equalsIgnoreCase("red"))          { color=new Color(255,0,0); }
        if (colorText.equalsIgnoreCase("light red"))    { color=new Color(255,75,75); }
        if (colorText.equalsIgnoreCase("dark red"))     { color=new Color(100,0,0); }
        if (colorText.equalsIgnoreCase("green"))        { color=new Color(0,255,0); }
        if (colorText.equalsIgnoreCase("light green"))  { color=new Color(75,255,75); }
        if (colorText.equalsIgnoreCase("dark green"))   { color=new Color(0,100,0); }
        if (colorText.equalsIgnoreCase("blue"))         { color=new Color(0,0,255); }
        if (colorText.equalsIgnoreCase("light blue"))   { color=new Color(75,75,255); }
        if (colorText.equalsIgnoreCase("dark blue"))    { color=new Color(0,0,100); }
        if (colorText.equalsIgnoreCase("orange"))       { color=new Color(255,128,0); }
        if (colorText.equalsIgnoreCase("light orange")) { color=new Color(255,175,100); }
        if (colorText.equalsIgnoreCase("dark orange"))  { color=new Color(208,104,0); }
        if (colorText.equalsIgnoreCase("yellow"))       { color=new Color(255,255,0); }
        if (colorText.equalsIgnoreCase("light yellow")) { color=new Color(255,255,100); }
        if (colorText.equalsIgnoreCase("dark yellow"))  { color=new Color(200,200,0); }
        if (colorText.equalsIgnoreCase("pink"))         { color=new Color(255,128,128); }
        if (colorText.equalsIgnoreCase("light pink"))   { color=new Color(255,172,172); }
        if (colorText.equalsIgnoreCase("dark pink"))    { color=new Color(255,77,77); }
        if (colorText.equalsIgnoreCase("purple"))       { color=new Color(255,0,255); }
        if (colorText.equalsIgnoreCase("light purple")) { color=new Color(255,100,255); }
        if (colorText.equalsIgnoreCase("dark purple"))  { color=new Color(140,0,140); }
        if (colorText.equalsIgnoreCase("grey"))         { color=new Color(127,127,127); }
        if (colorText.equalsIgnoreCase("light grey"))   { color=new Color(200,200,200); }
        if (colorText.equalsIgnoreCase("dark grey"))    { color=new Color(50,50,50); }
        if (colorText.equalsIgnoreCase("black"))        { color=new Color(0,0,0); }
        if (colorText.equalsIgnoreCase("white"))        { color=new Color(255,255,255); }
        return color;
    }


    //converts a two digit hex string to an int, unknown digits count as 0
    public static final int hexconvert(final String hexText) {
        String text;
        try {
            text=hexText.trim();
        } catch (Exception e) {
            text="00";
        }
        if (text.length()<2) {
            text="00";
        }
        int high="0123456789ABCDEF".indexOf(Character.toUpperCase(text.charAt(0)));
        int low="0123456789ABCDEF".indexOf(Character.toUpperCase(text.charAt(1)));
        if (high<0) { high=0; }
        if (low<0)  { low=0; }
        return 16*high+low;
    }


    //reads the x (index 0) or y (index 1) value of an "x,y" position
    public static final int verifypos(final String posValue, final int index, final String separator) {
        int pos=0;
        String text;
        try {
            text=posValue.trim();
        } catch (Exception e) {
            text="0,0";
        }
        StringTokenizer posTokens=new StringTokenizer(text,separator);
        try {
            if (posTokens.hasMoreTokens()) {
                pos=Math.abs(Integer.parseInt(posTokens.nextToken()));
            }
            if (index>0 && posTokens.hasMoreTokens()) {
                pos=Math.abs(Integer.parseInt(posTokens.nextToken()));
            }
        } catch (Exception e) {
            pos=0;
        }
        return pos;
    }


    //returns the default for null or empty strings
    public static final String verifystr(final String value, final String defaultValue) {
        if (value!=null && !value.equals("")) {
            return value;
        }
        return defaultValue;
    }


    //true if the value starts with "t"
    public static final boolean verifybool(String value, final String defaultValue) {
        if (value==null || value.length()<1) {
            value=defaultValue;
        }
        return value.toLowerCase().substring(0,1).equals("t");
    }


    //parses an int, 0 on error
    public static final int verifyint(final String value) {
        String text;
        try {
            text=value.trim();
        } catch (Exception e) {
            text="0";
        }
        int result;
        try {
            result=Integer.parseInt(text);
        } catch (Exception e) {
            result=0;
        }
        return result;
    }


    //parses a font given as "name,style,size" - style N, B, I, BI or IB
    public static final Font verifyfnt(final String value, final String defaultValue, final String separator) {
        String fontName="Courier";
        String fontStyle="N";
        int fontSize=12;
        String text;
        try {
            text=value.trim();
        } catch (Exception e) {
            text="";
        }
        String fontText=verifystr(text,defaultValue);
        StringTokenizer fontTokens=new StringTokenizer(fontText,separator);
        Font font;
        try {
            if (fontTokens.hasMoreTokens()) {
                fontName=fontTokens.nextToken();
            }
            if (fontTokens.hasMoreTokens()) {
                fontStyle=fontTokens.nextToken().toUpperCase();
            }
            if (fontTokens.hasMoreTokens()) {
                fontSize=Integer.parseInt(fontTokens.nextToken());
            }
            if (fontStyle.equals("B")) {
                font=new Font(fontName,Font.BOLD,fontSize);
            } else if (fontStyle.equals("I")) {
                font=new Font(fontName,Font.ITALIC,fontSize);
            } else if (fontStyle.equals("BI") || fontStyle.equals("IB")) {
                font=new Font(fontName,Font.BOLD|Font.ITALIC,fontSize);
            } else {
                font=new Font(fontName,Font.PLAIN,fontSize);
            }
        } catch (Exception e) {
            font=new Font("Courier",Font.PLAIN,12);
        }
        return font;
    }


    //parses a number with float precision, 0 on error
    public static final double verifydbl(final String value) {
        String text;
        try {
            text=value.trim();
        } catch (Exception e) {
            text="0.0";
        }
        double result;
        try {
            result=Double.valueOf(text).floatValue();
        } catch (Exception e) {
            result=0.0;
        }
        return result;
    }


    //maps a cursor name to a cursor
    public static final Cursor verifycursor(String value, String defaultValue) {
        Cursor cursor=new Cursor(Cursor.DEFAULT_CURSOR);
        if (defaultValue==null) {
            defaultValue="default";
        }
        if (value==null) {
            value=defaultValue;
        }
        String text;
        try {
            text=value.trim();
        } catch (Exception e) {
            text="default";
        }
        if (text.equalsIgnoreCase("crosshair")) { cursor=new Cursor(Cursor.CROSSHAIR_CURSOR); }
        if (text.equalsIgnoreCase("default"))   { cursor=new Cursor(Cursor.DEFAULT_CURSOR); }
        if (text.equalsIgnoreCase("hand"))      { cursor=new Cursor(Cursor.HAND_CURSOR); }
        if (text.equalsIgnoreCase("move"))      { cursor=new Cursor(Cursor.MOVE_CURSOR); }
        if (text.equalsIgnoreCase("text"))      { cursor=new Cursor(Cursor.TEXT_CURSOR); }
        if (text.equalsIgnoreCase("wait"))      { cursor=new Cursor(Cursor.WAIT_CURSOR); }
        return cursor;
    }


    //reads all lines of a file relative to the codebase into fileLines
    private boolean readLines(final String fileName) {
        boolean loaded=true;
        URL fileUrl=null;
        try {
            fileUrl=new URL(getCodeBase(),fileName);
        } catch (MalformedURLException e) {
            System.out.println("Bad URL for File Location : "+fileName);
            loaded=false;
        }
        fileLines=new Vector();
        if (fileUrl==null) {
            return false;
        }
        try {
            URLConnection connection=fileUrl.openConnection();
            connection.connect();
            try (InputStream in=connection.getInputStream(); BufferedReader reader=new BufferedReader(new InputStreamReader(in,charset))) {
                while ((line=reader.readLine())!=null) {
                    fileLines.addElement(line);
                }
            } //closed on success and on error
        } catch (IOException e) {
            System.out.println("IO Error:"+e.getMessage());
            loaded=false;
        }
        return loaded;
    }

} //END APPLET OBJECT HORIZONTAL BAR CHART
