/*
 * Runs a Processing sketch that teaches 8-bit multiplication in three ways: plain unsigned partial
 * products, Booth recoding, and bit-pair recoding of a two's-complement multiplier. A sliding menu
 * sets mm.selection and quizmode. On the work screen the user sets operand bits, and the start
 * button calls loadarray. loadarray builds a Product subclass and copies its recoding, its eight
 * partial-product rows and its 16-bit sum into rows of binaryDigit cells, which draw repaints
 * every frame. mouseReleased only marks cells as selected, so the next run advances their value.
 * In quiz mode the operands are random, the user types the recoding and the result, and esit
 * compares them with the computed rows.
 */
import java.util.ArrayList;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;

public class visualbooth extends PApplet {
	MainMenu mm;
	PImage bg, start, freccia, frecciasomma, croce;
	/**
	 * True while the main menu is shown; cleared when an algorithm is picked and set again by
	 * setup when the back button is used.
	 */
	boolean triggermm;
	boolean quizmode = false;
	/**
	 * bd1 and bd2 hold the 8 multiplicand and multiplier bits, bd3 to bd10 the 16-column partial
	 * products for multiplier positions 7 down to 0, and bd11 the computed sum.
	 */
	ArrayList<binaryDigit> bd1, bd2,bd3, bd4,bd5,bd6,bd7,bd8,bd9,bd10,bd11;
	/**
	 * array1 and array2 are the operand bits read at the last start; arrayb and arraybp keep the
	 * Booth and bit-pair codes, and draw reads arraybp only in mode 3 after a load.
	 */
	int[] array1,array2,arrayb,arraybp;
	/**
	 * Set at the end of loadarray and cleared by setup; draw shows the step rows only while it is
	 * true.
	 */
	boolean arrayloaded;
	/**
	 * bdb shows the computed recoding, bdc is the user's recoding in quiz mode drawn at the same
	 * place, and bdq is the user's result row drawn where bd11 sits.
	 */
	ArrayList<binaryDigit> bdb,bdq,bdc;
	ProdottoC pcol;
	Booth pbooth;
	Bitpair pbp;
	QuizSquare qsquare;
	/**
	 * Builds all state from scratch. The back button also calls it: that reloads the images,
	 * recreates the menu so it slides in again and zeroes every row, while quizmode keeps its
	 * value.
	 */
	public void setup() {
		bg = loadImage("bg.jpg");
		bg.resize(width,height);	
		start = loadImage("start.png");
		start.resize(80,80);
		freccia = loadImage("freccetta.png");
		freccia.resize(32,32);
		frecciasomma = loadImage("frecciasomma.png");
		croce = loadImage("croce.png");
		
		mm = new MainMenu();
		
		// Starts 100 px beyond the right edge so that QuizSquare.move can slide it in.
		qsquare = new QuizSquare(width+100,height-200);

		triggermm = true;
		
		arrayloaded = false;
		
		bd1 = new ArrayList();
		bd2 = new ArrayList();		
		bdb = new ArrayList();
		bdc = new ArrayList();
		
		// The 8-cell rows share x positions 40 px apart starting just right of centre, so column i
		// of every row lines up; bdb and bdc both sit at y 100 because only one of them is drawn
		// at a time.
		for(int i = 0; i < 8; i++ ){
			bd1.add(new binaryDigit(width/2+20+i*40, 10, 0));
		}
		for(int i = 0; i < 8; i++ ){
			bd2.add(new binaryDigit(width/2+20+i*40, 60, 0));
		}
		for(int i = 0; i < 8; i++ ){
			bdb.add(new binaryDigit(width/2+20+i*40, 100, 0));
		}
		for(int i = 0; i < 8; i++ ){
			bdc.add(new binaryDigit(width/2+20+i*40, 100, 0));
		}
		// The computed code is display only: it has no box, and answer true suppresses the hover
		// tint.
		for(binaryDigit bd : bdb){
			bd.brect = false;
			bd.answer = true;
		}
		for(binaryDigit bd : bdc){
			bd.brect = false;
		}

		bd3 = new ArrayList();
		bd4 = new ArrayList();
		bd5 = new ArrayList();
		bd6 = new ArrayList();
		bd7 = new ArrayList();
		bd8 = new ArrayList();
		bd9 = new ArrayList();
		bd10 = new ArrayList();
		bd11 = new ArrayList();
		bdq = new ArrayList();
		
		// Partial-product rows start at x 100 and step 50 px down; bdq takes bd11's exact place,
		// so the quiz answer row replaces the computed sum.
		for(int i = 0; i < 16; i++ ){
			bd3.add(new binaryDigit(100+i*40, 150, 0));
		}
		for(int i = 0; i < 16; i++ ){
			bd4.add(new binaryDigit(100+i*40, 200, 0));
		}
		for(int i = 0; i < 16; i++ ){
			bd5.add(new binaryDigit(100+i*40, 250, 0));
		}
		for(int i = 0; i < 16; i++ ){
			bd6.add(new binaryDigit(100+i*40, 300, 0));
		}
		for(int i = 0; i < 16; i++ ){
			bd7.add(new binaryDigit(100+i*40, 350, 0));
		}
		for(int i = 0; i < 16; i++ ){
			bd8.add(new binaryDigit(100+i*40, 400, 0));
		}
		for(int i = 0; i < 16; i++ ){
			bd9.add(new binaryDigit(100+i*40, 450,0));
		}
		for(int i = 0; i < 16; i++ ){
			bd10.add(new binaryDigit(100+i*40, 500, 0));
		}
		for(int i = 0; i < 16; i++ ){
			bd11.add(new binaryDigit(100+i*40, 550, 0));
		}
		for(int i = 0; i < 16; i++ ){
			bdq.add(new binaryDigit(100+i*40, 550, 0));
		}
	}

	/**
	 * Paints one frame: the menu while triggermm is true, otherwise the work screen. Its step rows
	 * appear only after loadarray and, in quiz mode, only once the typed code in bdc equals bdb.
	 */
	public void draw() {
		image(bg,0,0);
		// On the work screen the panel rectangle below covers what this call draws; it still sets
		// the cursor, and the second call redraws the highlights on top.
		mouseover();
		if(!triggermm){
			fill(0xff66BBAA);
			noStroke();
			rect(0,0,width,height);
			mouseover();
			fill(0);
			textSize(32);	
			text("X",width -40,43);
			text("=",width -40,90);	
			// Operand cells take no clicks in quiz mode, so answer is set to drop their hover
			// tint.
			if(quizmode){
				for(int i = 0; i < 8; i++){
					bd1.get(i).answer = true;
					bd2.get(i).answer = true;
				}
			}
			for(binaryDigit bd : bd1) bd.run();
			for(binaryDigit bd : bd2) bd.run();
			fill(0);
			if(arrayloaded){
				// In mode 1 loadarray never writes bdb or bdc, so both keep their setup zeros,
				// esit is true and the steps show at once.
				if(!quizmode || esit(bdc,bdb)){						
					textSize(20);
					for(int i = 1; i < 9; i++){
						String passo =  "PASSO "+i+":";
						text(passo,5,130+i*50);
					}
					textSize(16);
					text("RISULTATO:",5,580);
					textSize(32);
					stroke(0);
					strokeWeight(5);
					line(width/2+20,140,width/2+340,140);
					for(binaryDigit bd: bd3) bd.run();
					// In bit-pair mode a digit of ±2 means leftShift moved that row, and the arrow
					// text under it marks this. Rows bd3, bd5, bd7 and bd9 match code digits 7, 5,
					// 3 and 1.
					if( mm.selection == 3 && (arraybp[7] == -2 || arraybp[7] == 2) ){
						textSize(16);
						text("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<",width/2-2,200);
						textSize(32);
					}
					else stroke(0);
					strokeWeight(3);
					line(width/2+20,195,width/2+340,195);
					for(binaryDigit bd: bd4) bd.run();
					stroke(0);
					strokeWeight(3);
					line(width/2-20,245,width/2+300,245);
					for(binaryDigit bd: bd5) bd.run();
					if( mm.selection == 3 && (arraybp[5] == -2 || arraybp[5] == 2) ){
						textSize(16);
						text("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<",width/2-82,300);
						textSize(32);
					}
					else stroke(0);
					strokeWeight(3);
					line(width/2-60,295,width/2+260,295);
					for(binaryDigit bd: bd6) bd.run();
					stroke(0);
					strokeWeight(3);
					line(width/2-100,345,width/2+220,345);
					for(binaryDigit bd: bd7) bd.run();
					if( mm.selection == 3 && (arraybp[3] == -2 || arraybp[3] == 2) ){
						textSize(16);
						text("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<",width/2-162,400);
						textSize(32);
					}
					else stroke(0);
					strokeWeight(3);
					line(width/2-140,395,width/2+180,395);
					for(binaryDigit bd: bd8) bd.run();
					stroke(0);
					strokeWeight(3);
					line(width/2-180,445,width/2+140,445);
					for(binaryDigit bd: bd9) bd.run();
					if( mm.selection == 3 && (arraybp[1] == -2 || arraybp[1] == 2) ){
						textSize(16);
						text("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<",width/2-242,500);
						textSize(32);
					}
	        		else stroke(0);
					strokeWeight(3);
					line(width/2-220,495,width/2+100,495);
					for(binaryDigit bd: bd10) bd.run();
					stroke(0);
					strokeWeight(5);
					line(width/2-300,545,width/2+340,545);
					// Quiz mode shows the user's bdq in place of the computed sum bd11.
					if(!quizmode){
						for(binaryDigit bd: bd11) bd.run(); 
					}
					else{
						for(binaryDigit bd: bdq) bd.run();
					}
				}
			}
			fill(0);
			textSize(28);
			if( mm.selection == 1){
				text("Prodotto naturale",20,40);
				textSize(15);
				text("(rappresentazione binaria naturale)",20,65);
			}
			if( mm.selection == 2){				
				text("Prodotto con ",20,40);
				text("algoritmo di Booth",30,65);
				textSize(15);
				text("(rappresentazione in complemento a 2)",15,85);
				if(arrayloaded){
					textSize(14);
					text("cod. di Booth:",width/2-100,130);
					textSize(32);
					image(freccia,width-60,100);
					if(!quizmode){
						for(binaryDigit bd: bdb) bd.run();
					} 
					else{
						for(binaryDigit bd: bdc) bd.run();
					}
				}
			}
			if( mm.selection == 3){
				text("Prodotto con",20,40);
				text("Bitpair",55,65);
				textSize(15);
				text("(rappresentazione in complemento a 2)",15,85);
				if(arrayloaded){
					textSize(14);
					text("cod. BitPair:",width/2-100,130);
					textSize(32);
					image(freccia,width-60,100);
					if(!quizmode){
						// Bit-pair codes fill only odd indices, so only those four cells are
						// drawn; the even ones stay zero.
						bdb.get(1).run();
						bdb.get(3).run();
						bdb.get(5).run();
						bdb.get(7).run();
					} 
					else{
						bdc.get(1).run();
						bdc.get(3).run();
						bdc.get(5).run();
						bdc.get(7).run();
					}
				}
			}
			textSize(24);
			text("Ritorna al menù", 20,120);
			image(start, width/2-80, 10);			
			// An OK mark appears beside the code row when bdc matches bdb and beside the result
			// when bdq matches bd11; outside mode 1 the result check is reached only after the
			// code matches.
			if(quizmode){
				qsquare.run();
				if( mm.selection == 1){
					if(arrayloaded )
						if(esit(bdq,bd11)){
							fill(0xff188833);
							strokeWeight(5);
							text("OK",width-50,height-20);
						}
				}
				else{
					if( arrayloaded)
						if(esit(bdc,bdb)){
							fill(0xff188833);
							strokeWeight(5);
							text("OK",width-50,160);
							if(arrayloaded )
								if(esit(bdq,bd11)){
									fill(0xff188833);
									strokeWeight(5);
									text("OK",width-50,height-20);
								}
						}
				}
			}
		}
		else {
			mm.run();
			textSize(32);
			if(quizmode) text("   QUIZ",(width - width/4-5 ) - mm.posx, height/5+30);
			else text("SIMULAZIONE",(width - width/4-5 ) - mm.posx, height/5+30 );
			
		}
	}

	public void mouseReleased(){
		// Clicks only mark cells or switch screens; values change on the next draw through
		// binaryDigit.run. The menu hit boxes match the rectangles drawn in mouseover.
		if(triggermm) {
			if( mouseX >= width-width/4 && mouseX <= width-width/4+155 && mouseY >= height/2-40 && mouseY <= height/2+10){
				mm.selection = 1;
				// Leaving the menu also clears check on the menu object.
				triggermm = !triggermm;
				mm.check = false;
			}
			if( mouseX >= width-width/4 && mouseX <= width-width/4+180 && mouseY >= height/2+25 && mouseY <= height/2+95){
				mm.selection = 2;
				triggermm = !triggermm;
				mm.check = false;
			}
			if( mouseX >= width-width/4 && mouseX <= width-width/4+120 && mouseY >= height/2+110 && mouseY <= height/2+160){
				mm.selection = 3;
				triggermm = !triggermm;
				mm.check = false;
			}
			if( mouseX >= (width - width/4-5 ) && mouseX <= (width - width/4)+200 && mouseY >= height/5+10 && mouseY <= height/5+30){
				// Toggles quizmode; setup does not reset it, so the chosen mode persists across
				// returns to the menu.
				quizmode = !quizmode;	
			}
		}
		else {
			// Only the cells the user is meant to edit take clicks: the operands in simulation,
			// bdq in quiz mode 1, and otherwise bdc, with bdq unlocked once the code matches.
			if(!quizmode){
				for(binaryDigit bd : bd1) bd.mousecheck();
				for(binaryDigit bd : bd2) bd.mousecheck();
			}
			else if( mm.selection == 1){
				for(binaryDigit bd : bdq) bd.mousecheck();
			}
			else {
				for(binaryDigit bd : bdc) bd.mousecheck();
				// esit sees the values from before this click, since bdc cells change only on
				// their next run.
				if(esit(bdc,bdb)) for(binaryDigit bd : bdq) bd.mousecheck();
			}
			if( mouseX >= 20 && mouseX <= 220 && mouseY >= 100 && mouseY <= 125){ //back to main menu
				setup();			
			}
			if( mouseX >= width/2-80 && mouseX <= width/2 && mouseY >= 10 && mouseY <= 90){ //matrix
					// The start image computes a fresh product; in quiz mode it also draws new
					// random operands.
					loadarray();
			}
		}
	}

	
	/**
	 * Reads or generates the operands, runs the selected algorithm, and copies Matrix row i into
	 * bd3..bd10 and the 16-bit result into bd11. Shading then marks, for row i, the columns
	 * outside N-i..2N-1-i, where the shifted multiplicand sits.
	 */
	public void loadarray(){
		array1 = new int[8];
		array2 = new int[8];
		if(!quizmode){
			for(int i = 0; i < 8 ; i++){
				array1[i] = bd1.get(i).c;
				array2[i] = bd2.get(i).c;
			}		
		}
		else{
			for(int i = 0; i < 8 ; i++){
				
				// random(0,2) returns a float below 2, so the cast yields 0 or 1.
				array1[i] = (int)random(0,2);
				array2[i] = (int)random(0,2);
				bd1.get(i).c = array1[i];
				bd2.get(i).c = array2[i];
				// Indices i and 15-i together clear all 16 cells of the quiz answer row over the
				// eight passes.
				bdq.get(i).c = 0;
				bdq.get(15-i).c = 0;
			}	
		}
		// ProdottoC gives unsigned partial products with no sign extension, so every cell outside
		// the multiplicand window is shaded dark.
		if( mm.selection == 1){	
			pcol = new ProdottoC(array1,array2,8);
			for(int i = 0; i < 16; i++ ) bd3.get(i).c = pcol.Matrix[0][i];
			for(int i = 0; i < 16; i++ ) bd4.get(i).c = pcol.Matrix[1][i];
			for(int i = 0; i < 16; i++ ) bd5.get(i).c = pcol.Matrix[2][i];
			for(int i = 0; i < 16; i++ ) bd6.get(i).c = pcol.Matrix[3][i];
			for(int i = 0; i < 16; i++ ) bd7.get(i).c = pcol.Matrix[4][i];
			for(int i = 0; i < 16; i++ ) bd8.get(i).c = pcol.Matrix[5][i];
			for(int i = 0; i < 16; i++ ) bd9.get(i).c = pcol.Matrix[6][i];
			for(int i = 0; i < 16; i++ ) bd10.get(i).c = pcol.Matrix[7][i];
			for(int i = 0; i < 16; i++ ) bd11.get(i).c = pcol.result[i];
			
			// For row bd4 (i = 1) the window is columns 7 to 14, so the loops shade 0 to 6 and 15;
			// each loop pairs a row from the bottom with its mirror from the top.
			for(int j=0; j<8;j++){
				bd3.get(j).bg = color(50,200);
			}
			for(int j=15; j>8;j--){
				bd10.get(j).bg = color(50,200);
				bd4.get(15-j).bg = color(50,200);
			}
			for(int j=15; j>9;j--){
				bd9.get(j).bg = color(50,200);
				bd5.get(15-j).bg = color(50,200);
			}
			for(int j=15; j>10;j--){
				bd8.get(j).bg = color(50,200);
				bd6.get(15-j).bg = color(50,200);
			}
			for(int j=15; j>11;j--){
				bd7.get(j).bg = color(50,200);
				bd7.get(15-j).bg = color(50,200);
			}
			for(int j=15; j>12;j--){
				bd6.get(j).bg = color(50,200);
				bd8.get(15-j).bg = color(50,200);
			}
			for(int j=15; j>13;j--){
				bd5.get(j).bg = color(50,200);
				bd9.get(15-j).bg = color(50,200);
			}
			for(int j=15; j>14;j--){
				bd4.get(j).bg = color(50,200);
				bd10.get(15-j).bg = color(50,200);
			}
		}
		// Booth mode shows its code in bdb and uses the same windows. The left columns 0..7-i are
		// shaded light because they can hold sign-extension ones, and the columns right of the
		// window are shaded dark.
		if( mm.selection == 2){
			pbooth = new Booth(array1,array2,8);
			arrayb = pbooth.Array_booth;
			for(int i = 0; i < 8; i++ ) bdb.get(i).c = arrayb[i];
			for(int i = 0; i < 16; i++ ) bd3.get(i).c = pbooth.Matrix[0][i];
			for(int i = 0; i < 16; i++ ) bd4.get(i).c = pbooth.Matrix[1][i];
			for(int i = 0; i < 16; i++ ) bd5.get(i).c = pbooth.Matrix[2][i];
			for(int i = 0; i < 16; i++ ) bd6.get(i).c = pbooth.Matrix[3][i];
			for(int i = 0; i < 16; i++ ) bd7.get(i).c = pbooth.Matrix[4][i];
			for(int i = 0; i < 16; i++ ) bd8.get(i).c = pbooth.Matrix[5][i];
			for(int i = 0; i < 16; i++ ) bd9.get(i).c = pbooth.Matrix[6][i];
			for(int i = 0; i < 16; i++ ) bd10.get(i).c = pbooth.Matrix[7][i];
			for(int i = 0; i < 16; i++ ) bd11.get(i).c = pbooth.result[i];
			
			for(int j=0; j<8;j++){
				bd3.get(j).bg = color(140,200);
			}
			for(int j=0; j<7;j++){
				bd4.get(j).bg = color(140,200);
			}
			for(int j=0; j<6;j++){
				bd5.get(j).bg = color(140,200);
			}
			for(int j=0; j<5;j++){
				bd6.get(j).bg = color(140,200);
			}
			for(int j=0; j<4;j++){
				bd7.get(j).bg = color(140,200);
			}
			for(int j=0; j<3;j++){
				bd8.get(j).bg = color(140,200);
			}
			for(int j=0; j<2;j++){
				bd9.get(j).bg = color(140,200);
			}
			for(int j=0; j<1;j++){
				bd10.get(j).bg = color(140,200);
			}
			for(int j=15; j>8;j--){
				bd10.get(j).bg = color(50,200);
			}
			for(int j=15; j>9;j--){
				bd9.get(j).bg = color(50,200);
			}
			for(int j=15; j>10;j--){
				bd8.get(j).bg = color(50,200);
			}
			for(int j=15; j>11;j--){
				bd7.get(j).bg = color(50,200);
			}
			for(int j=15; j>12;j--){
				bd6.get(j).bg = color(50,200);
			}
			for(int j=15; j>13;j--){
				bd5.get(j).bg = color(50,200);
			}
			for(int j=15; j>14;j--){
				bd4.get(j).bg = color(50,200);
			}
			// Quiz cells for the Booth code cycle through -1, 0, 1.
			for(binaryDigit bd : bdc) bd.setVal(2);
		}	
		if( mm.selection == 3){
			pbp = new Bitpair(array1,array2,8);
			arraybp = pbp.Bit_Pair_Array;
			for(int i = 0; i < 8; i++ ) bdb.get(i).c = arraybp[i];
			for(int i = 0; i < 16; i++ ) bd3.get(i).c = pbp.Matrix[0][i];
			for(int i = 0; i < 16; i++ ) bd4.get(i).c = pbp.Matrix[1][i];
			for(int i = 0; i < 16; i++ ) bd5.get(i).c = pbp.Matrix[2][i];
			for(int i = 0; i < 16; i++ ) bd6.get(i).c = pbp.Matrix[3][i];
			for(int i = 0; i < 16; i++ ) bd7.get(i).c = pbp.Matrix[4][i];
			for(int i = 0; i < 16; i++ ) bd8.get(i).c = pbp.Matrix[5][i];
			for(int i = 0; i < 16; i++ ) bd9.get(i).c = pbp.Matrix[6][i];
			for(int i = 0; i < 16; i++ ) bd10.get(i).c = pbp.Matrix[7][i];
			for(int i = 0; i < 16; i++ ) bd11.get(i).c = pbp.result[i];
			for(int j=0; j<8;j++){
				bd3.get(j).bg = color(140,200);
			}
			for(int j=0; j<7;j++){
				bd4.get(j).bg = color(140,200);
			}
			for(int j=0; j<6;j++){
				bd5.get(j).bg = color(140,200);
			}
			for(int j=0; j<5;j++){
				bd6.get(j).bg = color(140,200);
			}
			for(int j=0; j<4;j++){
				bd7.get(j).bg = color(140,200);
			}
			for(int j=0; j<3;j++){
				bd8.get(j).bg = color(140,200);
			}
			for(int j=0; j<2;j++){
				bd9.get(j).bg = color(140,200);
			}
			for(int j=0; j<1;j++){
				bd10.get(j).bg = color(140,200);
			}
			// A ±2 digit shifts its row one column left, so the cell at column N-1-i enters the
			// window. It is set to white after the light shading, which would otherwise cover it.
			// For example, arraybp[7] = -2 whitens bd3 column 7.
			if(arraybp[1] == -2 || arraybp[1] == 2) bd9.get(1).bg = color(255);
			if(arraybp[3] == -2 || arraybp[3] == 2) bd7.get(3).bg = color(255);
			if(arraybp[5] == -2 || arraybp[5] == 2) bd5.get(5).bg = color(255);
			if(arraybp[7] == -2 || arraybp[7] == 2) bd3.get(7).bg = color(255);
			for(int j=15; j>8;j--){
				bd10.get(j).bg = color(50,200);
			}
			for(int j=15; j>9;j--){
				bd9.get(j).bg = color(50,200);
			}
			for(int j=15; j>10;j--){
				bd8.get(j).bg = color(50,200);
			}
			for(int j=15; j>11;j--){
				bd7.get(j).bg = color(50,200);
			}
			for(int j=15; j>12;j--){
				bd6.get(j).bg = color(50,200);
			}
			for(int j=15; j>13;j--){
				bd5.get(j).bg = color(50,200);
			}
			for(int j=15; j>14;j--){
				bd4.get(j).bg = color(50,200);
			}
			// Bit-pair quiz cells cycle from -2 to 2; the even cells are marked as answers and
			// draw never shows them.
			for(binaryDigit bd : bdc) bd.setVal(3);
			bdc.get(0).answer = true;
			bdc.get(2).answer = true;
			bdc.get(4).answer = true;
			bdc.get(6).answer = true;
		}
		// Every load resets the result row's background and makes all step cells display-only.
		for(int j=0; j<16;j++){
			bd11.get(j).bg = color(200,200);
		}
		for(int i = 0; i < 16;i++){
			bd3.get(i).answer = true;
			bd4.get(i).answer = true;
			bd5.get(i).answer = true;
			bd6.get(i).answer = true;
			bd7.get(i).answer = true;
			bd8.get(i).answer = true;
			bd9.get(i).answer = true;
			bd10.get(i).answer = true;
			bd11.get(i).answer = true;
		}
		arrayloaded = true;
	}
	
	/**
	 * Draws hover feedback and sets the cursor. On the menu it boxes the option under the mouse,
	 * but the three algorithm boxes only once mm.posx has reached 0. On the work screen in quiz
	 * mode, while bdc differs from bdb, it shows only the plain cursor. Otherwise it highlights
	 * the back and start buttons or, after a load, the hovered step row.
	 */
	public void mouseover(){
		if(triggermm) {
			if( mouseX >= width-width/4 && mouseX <= width-width/4+155 && mouseY >= height/2-40 && mouseY <= height/2+10 && mm.posx >= 0){
				cursor(HAND);
				noStroke();
				fill(0xff66BBAA,150);
				rect(width-width/4,height/2-40,155,50);
			}
			else if( mouseX >= width-width/4 && mouseX <= width-width/4+180 && mouseY >= height/2+25 && mouseY <= height/2+95 && mm.posx >= 0){
				cursor(HAND);
				noStroke();
				fill(0xff66BBAA,150);
				rect(width-width/4,height/2+25,180,70);
			}
			else if( mouseX >= width-width/4 && mouseX <= width-width/4+120 && mouseY >= height/2+110 && mouseY <= height/2+160 && mm.posx >= 0){
				cursor(HAND);
				noStroke();
				fill(0xff66BBAA,150);
				rect(width-width/4,height/2+110,120,50);
			}
			else if( mouseX >= (width - width/4-5 ) && mouseX <= (width - width/4)+200 && mouseY >= height/5+10 && mouseY <= height/5+30){
				cursor(HAND);
				noStroke();
				fill(0xff66BBAA,150);
				rect((width - width/4)-5,height/5+10,195,20);
			}
			else cursor(ARROW);
		}
		else
		if(quizmode && !esit(bdc,bdb)) cursor(ARROW);
		else if( mouseX >= 20 && mouseX <= 220 && mouseY >= 100 && mouseY <= 125){
			cursor(HAND);
			noStroke();
			fill(0xff557777,150);
			rect(20,100,200,25);
		}
		else if( mouseX >= width/2-80 && mouseX <= width/2 && mouseY >= 10 && mouseY <= 90){ //matrix
			cursor(HAND);
			noStroke();
			fill(0xff557777,150);
			ellipse(width/2-40,50,100,100);
		}
		else if( mouseX >= 5 && mouseX <= width-5 && mouseY >= 130 && mouseY <= 170 && arrayloaded){ //MATRICE
			// Each 50 px band matches one step row. The row is tinted, and the multiplicand plus
			// the one multiplier or code digit that produced the row are boxed. Band k from the
			// top picks digit 7-k, so this first band picks digit 7.
			noStroke();
			fill(0xffCC0000,100);
			rect(5,150,width-50,40);
			fill(0xffCC0000);
			rect(bd1.get(0).x,bd1.get(0).y,320,45);
			// Mode 1 boxes the raw multiplier bit; modes 2 and 3 box the recoded digit in bdb at
			// the same column.
			if(mm.selection == 1) rect(bd2.get(7).x,bd2.get(7).y,40,45);	
			else rect(bdb.get(7).x,bdb.get(7).y,40,45);	
		}
		else if( mouseX >= 5 && mouseX <= width-5 && mouseY >= 180 && mouseY <= 220 && arrayloaded){ //MATRICE
			noStroke();
			fill(0xffCC0000,100);
			rect(5,200,width-50,40);
			fill(0xffCC0000);
			rect(bd1.get(0).x,bd1.get(0).y,320,45);
			if(mm.selection == 1) rect(bd2.get(6).x,bd2.get(6).y,40,45);	
			else rect(bdb.get(6).x,bdb.get(6).y,40,45);
		}
		else if( mouseX >= 5 && mouseX <= width-5 && mouseY >= 230 && mouseY <= 270 && arrayloaded){ //MATRICE
			noStroke();
			fill(0xffCC0000,100);
			rect(5,250,width-50,40);
			fill(0xffCC0000);
			rect(bd1.get(0).x,bd1.get(0).y,320,45);
			if(mm.selection == 1) rect(bd2.get(5).x,bd2.get(5).y,40,45);	
			else rect(bdb.get(5).x,bdb.get(5).y,40,45);
		}
		else if( mouseX >= 5 && mouseX <= width-5 && mouseY >= 280 && mouseY <= 320 && arrayloaded){ //MATRICE
			noStroke();
			fill(0xffCC0000,100);
			rect(5,300,width-50,40);
			fill(0xffCC0000);
			rect(bd1.get(0).x,bd1.get(0).y,320,45);
			if(mm.selection == 1) rect(bd2.get(4).x,bd2.get(4).y,40,45);	
			else rect(bdb.get(4).x,bdb.get(4).y,40,45);
		}
		else if( mouseX >= 5 && mouseX <= width-5 && mouseY >= 330 && mouseY <= 370 && arrayloaded){ //MATRICE
			noStroke();
			fill(0xffCC0000,100);
			rect(5,350,width-50,40);
			fill(0xffCC0000);
			rect(bd1.get(0).x,bd1.get(0).y,320,45);
			if(mm.selection == 1) rect(bd2.get(3).x,bd2.get(3).y,40,45);	
			else rect(bdb.get(3).x,bdb.get(3).y,40,45);
		}
		else if( mouseX >= 5 && mouseX <= width-5 && mouseY >= 380 && mouseY <= 420 && arrayloaded){ //MATRICE
			noStroke();
			fill(0xffCC0000,100);
			rect(5,400,width-50,40);
			fill(0xffCC0000);
			rect(bd1.get(0).x,bd1.get(0).y,320,45);
			if(mm.selection == 1) rect(bd2.get(2).x,bd2.get(2).y,40,45);	
			else rect(bdb.get(2).x,bdb.get(2).y,40,45);
		}
		else if( mouseX >= 5 && mouseX <= width-5 && mouseY >= 430 && mouseY <= 470 && arrayloaded){ //MATRICE
			noStroke();
			fill(0xffCC0000,100);
			rect(5,450,width-50,40);
			fill(0xffCC0000);
			rect(bd1.get(0).x,bd1.get(0).y,320,45);
			if(mm.selection == 1) rect(bd2.get(1).x,bd2.get(1).y,40,45);	
			else rect(bdb.get(1).x,bdb.get(1).y,40,45);
		}
		else if( mouseX >= 5 && mouseX <= width-5 && mouseY >= 480 && mouseY <= 520 && arrayloaded){ //MATRICE
			noStroke();
			fill(0xffCC0000,100);
			rect(5,500,width-50,40);
			fill(0xffCC0000);
			rect(bd1.get(0).x,bd1.get(0).y,320,45);
			if(mm.selection == 1) rect(bd2.get(0).x,bd2.get(0).y,40,45);	
			else rect(bdb.get(0).x,bdb.get(0).y,40,45);
		}
		else if( mouseX >= 5 && mouseX <= width-5 && mouseY >= 530 && mouseY <= 570 && arrayloaded){
			// The result band shows the sum-arrow and cross images instead of boxing a digit.
			noStroke();
			fill(0xffCC0000,100);
			rect(5,553,width-50,40);
			fill(0xffCC0000);
			image(frecciasomma,width-70,150);
			image(croce,width-50,300);
		}
		else cursor(ARROW);
	}
	
	/**
	 * Returns true when every cell of al1 has the same c as the cell at the same index of al2. al2
	 * needs at least al1.size() cells, and an empty al1 gives true. All cells are compared,
	 * including the bit-pair even cells that are not drawn.
	 */
	public boolean esit(ArrayList<binaryDigit> al1, ArrayList<binaryDigit> al2){
		boolean res = true;
		for(int i = 0; i < al1.size(); i++){
			if( al1.get(i).c != al2.get(i).c ) res = false;
		}
		return res;
	}

	/**
	 * Runs Booth recoding through the Product methods and keeps the code, the partial-product rows
	 * and the sum in its own fields for loadarray.
	 */
	class Booth extends Product{

		int[] input1;
		int[] input2;
		int[][] Matrix;
		int[] result;
		int N;
		int[] Array_booth;


		/**
		 * The superclass constructor stores the operands first; avvia then does all the work, so
		 * the fields are filled once construction returns.
		 */
		Booth(int[] arr1, int[] arr2, int n){
			super(arr1,arr2,n);

			Matrix = new int[n][2*n];

			input1 = arr1;
			input2 = arr2;
			N = n;
			Array_booth = new int[N];
			result = new int[N*2];
			avvia();
		}

		/**
		 * Order matters. openBooth enables sign extension, and Booth replaces the multiplier with
		 * its code, which moltiplicazione then reads. moltiplicazione's call to somma fills the
		 * sum that getRisulta returns.
		 */
		public void avvia() {

			openBooth();
			Booth();
			Array_booth = getBooth();
			Matrix = moltiplicazione();
			result = getRisulta();
			closeBooth();
		}

	}


	/**
	 * Works like Booth but adds bitPair after recoding, so moltiplicazione reads the pair code and
	 * builds nonzero rows only for odd multiplier positions.
	 */
	class Bitpair extends Product{

		int[] input1;
		int[] input2;
		int[][] Matrix;
		int[] result;
		int N;
		int[] Booth_Array;
		int[] Bit_Pair_Array;

		Bitpair(int[] arr1, int[] arr2, int n){
			super(arr1,arr2,n);

			Matrix = new int[n][2*n];

			input1 = arr1;
			input2 = arr2;
			N = n;
			Booth_Array = new int[N];
			Bit_Pair_Array = new int[N];

			avvia();
		}

		public void avvia() {

			openBooth();
			Booth();
			// bitPair reads the Booth code already stored in array2, so it must run after Booth.
			Booth_Array = getBooth();
			bitPair();
			Matrix = moltiplicazione();
			result = getRisulta();
			Bit_Pair_Array = getBitarra();



			closeBooth();
		}

	}

	/**
	 * Holds the shared arithmetic: recoding the multiplier (array2), building an N by 2N matrix of
	 * shifted partial products, and summing it with a ripple-carry adder. Index 0 is the most
	 * significant position in every array.
	 */
	class Product{
		private int[] array1;
		private int[] array2;

		int N;
		boolean segno;
		boolean boothmode;
		int bit_sign;
		int[] risulta;
		boolean zero;
		/**
		 * Field initialisers run before the constructor body sets N, so N is still 0 here and both
		 * arrays start empty; Booth and bitPair give them their contents.
		 */
		int[] Booth_arra = new int[N];
		int[] Bit_arra = new int[N];

		public Product(int[] arr1, int[] arr2, int n){

			// array1 and array2 refer to the caller's arrays, not copies. Anything that
			// mutates them must work on a copy, as moltiplicazione does.
			array1 = arr1;
			array2 =arr2;
			N = n;	
		}



		/**
		 * Row i holds the multiplicand times multiplier digit array2[N-1-i], shifted i columns
		 * left. Digit 1 copies the bits into columns N-i..2N-1-i, -1 copies the two's complement,
		 * and ±2 also shifts the row once more. Rows for digit 0 stay zero.
		 */
		public int[][] moltiplicazione(){

			int[][] Matrice = new int[N][2*N];

			for(int i = 0 ; i < N ; i++){
				for(int j = 0 ; j < 2*N ; j++){
					Matrice[i][j] = 0;
				}
			}


			// A copy is negated because conversione works in place, and the positive branch still
			// needs array1's original bits.
			int[] arra = new int[N];



			for(int i = 0 ; i < N ;i++)
				arra[i]=array1[i];


			arra = conversione(arra);

			for(int i = 0 ; i < N ; i++){

				if(array2[N-1-i] == 1 || array2[N-1-i] == 2){
					// Sign-extension columns 0..N-1-i lie just left of the copied window, so the
					// two never overlap.
					for(int j = 0 ; j < N ; j++){


						//inserisco nella matrice il multiplicand
						Matrice[i][2*N-1-i-j]= array1[N-1-j];

						//se incontra 1 in reverse riempie con 1 in modo da replicarli
						if( j >= 0 && j <= N - 1 - i && array1[0] == 1 &&  boothmode){
							// Sign extension of a negative multiplicand applies only when
							// openBooth has set boothmode. ProdottoC never sets it, so the natural
							// product stays unsigned.
							Matrice[i][j] = 1;
						}

					}

					// For digit 2 the row is doubled after placement, so its sign-extension ones
					// move with it.
					if(array2[N-1-i] == 2){
						Matrice[i] = leftShift(Matrice[i]);
					}

				}
				else if(array2[N-i-1] == -1 || array2[N-i-1] == -2){


					for(int j = 0 ; j < N ; j++){

						// The negated multiplicand is negative when the original top bit is 0, so
						// these columns get ones. zero, set by conversione, skips this for an
						// all-zero multiplicand, whose negation is 0.
						if(j >= 0 && j <= N-1-i && !zero){
							if(array1[0] == 0){
								Matrice[i][j] = 1;
							}
						}

						Matrice[i][2*N - 1 - i - j] = arra[N - 1- j];
					}
					if(array2[N-i-1] == -2){
						Matrice[i] = leftShift(Matrice[i]);
					}
				}


			}



			// Starts the summation with rows 0 and 1; the total lands in risulta and is not
			// returned.
			somma(Matrice,1,Matrice[0],Matrice[1]);
			return Matrice;

		}


		/**
		 * Adds add1 and add2 column by column from index 2N-1, then recurses with the partial sum
		 * and the next row, so call a adds row a. When a reaches N-1, it adds the last row through
		 * addLast and stores the sum in risulta. For N = 8 that is seven additions. The carry out
		 * of column 0 is dropped, so the sum wraps modulo 2^16 as in two's-complement arithmetic.
		 */
		public void somma(int[][] Matrice,int a,int[] add1, int[] add2){

			if(a == N-1){

				add1 = addLast(add1,Matrice[N-1]); 

				risulta = add1;

				return;

			}

			// carry[i+1] is the carry into column i and carry[i] the carry out of it; carry[2N] is
			// the zero carry into the least significant column.
			int[] carry = new int[2*N+1];
			carry[2*N]=0;
			int[] result = new int[2*N];

			if(a == 1){
				for(int i = 0; i<2*N;i++){
					result[i] = 0;
				}
			}




			for(int i = 2*N-1; i>=0;i--){

				// Full-adder cases, by how many of the two bits and the incoming carry are 1: none
				// gives 0 carry 0, one gives 1 carry 0, two give 0 carry 1, and three give 1 carry
				// 1. For example, 1 + 1 with carry 1 falls to the last case.
				if(add1[i] == add2[i] && add1[i] == 0 && carry[i+1] == 0){

					result[i] = 0;
					carry[i] = 0;
				}
				else if((add1[i] != add2[i] && carry[i+1] == 0) || (add1[i] == 0 && add2[i] == 0 && carry[i+1] == 1)){

					result[i] = 1; 
					carry[i] = 0;
				}
				else if((add1[i] != add2[i] && carry[i+1] == 1) || (add1[i] == add2[i] && add1[i] == 1 && carry[i+1] == 0)){

					result[i] = 0;
					carry[i] = 1;
				}
				else{

					result[i] = 1;
					carry[i] = 1;
				}

			}



			a++;
			somma(Matrice, a, result, Matrice[a]);


		}

		/**
		 * Uses the same full adder as somma but returns the sum; somma calls it for the final row.
		 */
		public int[] addLast(int[] add1, int[] add2){


			int[] carry = new int[2*N+1];
			carry[2*N]=0;
			int[] result = new int[2*N];


			for(int i = 0; i<2*N;i++){

				result[i] = 0;
			}




			for(int i = 2*N-1; i>=0;i--){

				if(add1[i] == add2[i] && add1[i] == 0 && carry[i+1] == 0){

					result[i] = 0;
					carry[i] = 0;
				}
				else if((add1[i] != add2[i] && carry[i+1] == 0) || (add1[i] == 0 && add2[i] == 0 && carry[i+1] == 1)){

					result[i] = 1; 
					carry[i] = 0;
				}
				else if((add1[i] != add2[i] && carry[i+1] == 1) || (add1[i] == add2[i] && add1[i] == 1 && carry[i+1] == 0)){

					result[i] = 0;
					carry[i] = 1;
				}
				else{

					result[i] = 1;
					carry[i] = 1;
				}

			}

			return result;

		}


		/**
		 * Two's complement in place: every bit is inverted, then 1 is added from the least
		 * significant end (index N-1). Example: 00000101 becomes 11111010, then 11111011. For an
		 * all-zero input the flag zero is set and the carry runs off the top, giving 0 again.
		 */
		public int[] conversione(int[] riga){

			int counter = 0;
			// zero is recomputed on every call, so it describes the last array converted;
			// moltiplicazione reads it after converting the multiplicand.
			zero= false;

			for(int i = 0;i<N;i++){

				if(riga[i] == 1)counter++;
			}

			if(counter == 0){
				zero = true;

			}

			for(int i = 0; i<N;i++){

				if(riga[i]==0){

					riga[i] = 1;
				}
				else riga[i] = 0;
			}

			for(int i = N-1;i>=0;i--){
				if(riga[i]!=1){
					riga[i] = 1;
					return riga;
				}
				else
					riga[i] = 0;
			}


			return riga;
		}

		public int[] getRisulta(){
			return risulta; 
		}


		/**
		 * Recodes the multiplier: digit i is the bit below it minus bit i, with the bit below
		 * index N-1 taken as 0. For example, 00000110 gives 0,0,0,0,1,0,-1,0, that is 8 - 2 = 6.
		 */
		public void Booth(){

			int[] booth_arr = new int[N];


			for(int i = N-1; i>=0;i--){

				if(i == N-1){

					if(array2[i] ==0){

						booth_arr[i] = 0;
					}

					if(array2[i] == 1){

						booth_arr[i] = -1;
					}	

				}
				else{

					if(array2[i] == array2[i+1])booth_arr[i] = 0;
					else if(array2[i] == 1 && array2[i+1] == 0)booth_arr[i] = -1;
					else if(array2[i] == 0 && array2[i+1] == 1)booth_arr[i] = 1;

				}

			}

			// The sign bit is saved before array2 is overwritten.
			bit_sign = array2[0];

			Booth_arra = booth_arr;

			// Replacing array2 makes bitPair and moltiplicazione read the code rather than the
			// bits.
			array2 = booth_arr;

		}


		public int[] getBooth() {

			return Booth_arra; 
		}

		/**
		 * boothmode enables sign extension in moltiplicazione, and closeBooth clears it again.
		 */
		public void openBooth(){
			segno = true;
			boothmode = true;
		}

		public void closeBooth(){
			boothmode = false;
			segno = false;
		}

		/**
		 * Folds each pair of Booth digits (i, i-1), from the least significant end, into one digit
		 * at odd index i equal to array2[i] + 2*array2[i-1]; even indices stay 0. For example, the
		 * code 0,0,0,0,1,0,-1,0 becomes 0,0,0,0,0,2,0,-2, that is 2*4 - 2 = 6.
		 */
		public void bitPair(){

			int[] bitarra = new int[N];


			for(int i = 0; i<N;i++){

				bitarra[i] = 0;

			}

			// i steps 7, 5, 3, 1 for N = 8; index 0 is reached only when N is odd.
			for(int i = N-1; i>=0;i-=2){

				if(i!=0){
					// (1,-1) gives 1-2 and (-1,1) gives -1+2; the final else covers a zero
					// partner, where the sum is just array2[i].
					if((array2[i] == 0) && ((array2[i-1]==-1) || (array2[i-1]==1)))bitarra[i] = 2*array2[i-1];
					else if((array2[i]==1) && (array2[i-1] == -1))bitarra[i] = -1;
					else if((array2[i] == -1) && (array2[i-1] == 1))bitarra[i] = 1;
					else
						bitarra[i] = array2[i];
				}
				else bitarra[i]= array2[i];

			}

			Bit_arra = bitarra;

			array2 = bitarra;
		}

		/**
		 * Returns a new row moved one column toward index 0, dropping the old bit 0 and filling
		 * the last column with 0, which doubles the row modulo 2^2N. For example, ...0101 becomes
		 * ...1010.
		 */
		public int[] leftShift(int[] riga){
			int[] copia = new int[2*N];

			copia[2*N-1]=0;

			for(int i=2*N-2;i>=0;i--){
				copia[i] = riga[i+1];
			}

			return copia;
		}


		public int[] getBitarra() {
			return Bit_arra;
		}

	}

	/**
	 * Slides the menu panel in from the right and draws its labels; draw, loadarray and mouseover
	 * read selection to pick the algorithm.
	 */
	class MainMenu {
		boolean check = true;
		PFont font; 
		int selection;
		float speed;
		float posx;

		MainMenu() {			
			// textFont makes this the sketch's current font, which all later text uses.
			font = loadFont("Consolas-Bold-32.vlw");
			textFont(font);
			textSize(25);
			selection = 0;
			// posx starts at -500 and move adds speed each frame, so the panel comes to rest after
			// 50 frames. show subtracts posx, so negative values draw the text further right.
			posx = -500;
			speed = 10;
		}

		public void move(){
			if( posx < 0 ) posx +=speed;
		}

		public void show(){
			if( check){
				fill(255);
				stroke(255);
				strokeWeight(5);
				line((width - 210) - posx,0,(width-210)-posx,height);
				textSize(27);
				text("VisualBooth",posx+width-200,40);
				text("v1.0",posx+width-100,72);
				textSize(16);
				text("Seleziona modalità:", (width - width/4-5 ) - posx, height/5);		
				text("Seleziona un algoritmo", (width - width/4-5) - posx, (height/4)+60);
				text("per il prodotto:", (width - width/4-5) - posx, (height/4)+76);
				textSize(27);
				text(" Naturale ", width-width/4  -posx, height/2-15);
				textSize(13);
				text("binaria naturale", (width-width/4-posx)+5, height/2);
				textSize(27);
				text("Algoritmo di",  width-width/4 -posx, height/2+45);
				text("Booth", (width-width/4+96) -posx, height/2+70);
				textSize(13);
				text("complemento a 2", (width-width/4-posx)+5, height/2+85);
	
				textSize(27);
				text("Bitpair",  (width-width/4  -posx), height/2+130);
				textSize(13);
				text("complemento a 2", (width-width/4-posx)+5, height/2+2+145);
	
	
				textSize(12);
				text("Credits:",  (width-width/4 -posx), height/2+215);
				text("Luca Verdi Fontana", (width - width/4 -posx), height/2+230);
				text("Paolo Marco Neri Lombardi",(width - width/4 -posx), height/2+245);
				text("Sara Colombo", (width - width/4 -posx), height/2+260);
			}
				
		}

		public void run() {
			move();
			show();			
		}

	}

	/**
	 * Plain unsigned product: it never calls openBooth, so array2 keeps its 0/1 bits and no row is
	 * sign-extended.
	 */
	class ProdottoC extends Product{

		int[] input1;
		int[] input2;
		int[][] Matrix;
		int[] result;
		int N;


		ProdottoC(int[] arr1, int[] arr2, int n){
			super(arr1,arr2,n);

			Matrix = new int[n][2*n];

			input1 = arr1;
			input2 = arr2;
			N = n;
			avvia();
		}

		public void avvia() {

			Matrix = moltiplicazione();
			result = getRisulta();

		}

	}
	
	/**
	 * Quiz badge that slides left 5 px per frame while x is at least width-30. Starting at
	 * width+100 on an 800 px canvas, it stops at 765 after 27 moves, leaving part of it on screen.
	 */
	class QuizSquare {
		float x,y,speed;
		QuizSquare(float x,float y) {
			this.x = x;
			this.y = y;
			speed = -5;
		}

		public void move(){			
			if( x >= width-30) x+= speed;
		}

		public void show(){	
			textSize(32);
			fill(255,30);
			stroke(0);
			strokeWeight(3);
			rect(x,y,120,125);
			fill(0);
			text("Q",x+10,y+30);	
			text("U",x+10,y+60);		
			text("I",x+10,y+85);		
			text("Z",x+10,y+115);		
		}

		public void run(){	
			move();
			show();
		}

	}

		/**
		 * One 40 by 40 cell showing the int c; a click sets selected, and the next run advances c
		 * through the allowed values in val.
		 */
		class binaryDigit {
		float x,y;
		int c;
		boolean selected;
		boolean answer;
		boolean brect;
		int bg;
		int dcol;
		/**
		 * val1, val2 and val3 list the cycles {0,1}, {-1,0,1} and {-2,-1,0,1,2}, filled by the
		 * instance initialisers; setVal picks one.
		 */
		int[] val;
		int[] val1 = new int[2];
		{val1[1] = 1;}
		int[] val2 = new int[3];
		{val2[0]=-1; val2[2] = 1;}
		int[] val3 = new int[5];
		{val3[0]=-2; val3[1]=-1; val3[3]=1; val3[4]=2;}
		int index;
		binaryDigit(float x, float y, int c) {
			this.x = x;
			this.y = y;
			this.c = c;
			selected = false;
			answer = false;
			brect = true;
			bg = color(255);
			dcol = color(0);
			val= val1;
			index = 0;
		}


		public void show(){
			if(brect){
				fill(bg);
				stroke(0,50);
				rect(x,y,40,40);
			}
			fill(dcol);
			// Negative values are drawn further left to make room for the minus sign.
			if(c>=0)
				text(c,x+15,y+35);
			else
				text(c,x+3,y+35);
			// answer marks a display-only cell, which gets no hover tint.
			if(!answer )
				if( mouseX >= x && mouseX <= x + 40 && mouseY >= y && mouseY <= y + 40){
					noStroke();
					fill(0xff557777,150);
					rect(x,y,40,40);
				}
			fill(0);
		}

		public void setC(){
			// Starts from the shown value, which loadarray and setVal may change without index.
			for(int i = 0; i < val.length; i++) if(val[i] == c) index = i;
			// Advances cyclically: with val3 and c = 2, index 4 wraps to 0 and c becomes -2. If c
			// is not in val, the previous index is advanced instead.
			if(index < val.length -1 ) index = index +1;
			else index = 0;
			c = val[index];
		}

		/**
		 * Any t other than 1, 2 or 3 leaves val unchanged; c is kept, and setC finds its place in
		 * the new list.
		 */
		public void setVal(int t){
			if( t==1)val = val1;
			if( t==2)val = val2;
			if( t==3)val = val3;
		}

		public void mousecheck(){
			if( mouseX >= x && mouseX <= x + 40 && mouseY >= y && mouseY <= y + 40){
				selected = true;
			}
		}

		/**
		 * Applies at most one step per frame, then draws the cell.
		 */
		public void run(){
			if(selected){
				setC();
				selected = false;
			}
			show();
		}

	}
	/**
	 * Processing needs size to be called in settings when the sketch runs as a plain Java class.
	 */
	public void settings() { size(800,600); }
	/**
	 * Starts the sketch by its class name, passing any command-line arguments after it.
	 */
	static public void main(String[] passedArgs) {
		String[] appletArgs = new String[] { "visualbooth" };
		if (passedArgs != null) 
			PApplet.main(concat(appletArgs, passedArgs));
		else 
			PApplet.main(appletArgs);	
	}
}
