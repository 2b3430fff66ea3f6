/*
 * Supplies the 36 views of a 6×6 board grid, one per position. Each bind reads the board state
 * held by MainActivity_Fragment: board gives the stone, previous shows whether that stone just
 * changed colour, and legalMask with player decides the move tint. The cell size comes from the
 * screen width that AppStorage saved. A stone that changed colour is not drawn at once; 13 timed
 * frame steps are posted to the fragment's shared handler instead.
 */
package com.dranezo.othello;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranezo.othello6.R;

public class BoardGridAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;

  /**
   * Labels indexed by position, a row letter then a column number, so position 7 is "B2" and
   * position 35 is "F6".
   */
  private String[] cellLabels;

  public BoardGridAdapter(Context c)
  {
	  cellLabels = new String[] {"A1", "A2", "A3", "A4", "A5", "A6", 
		                           "B1", "B2", "B3", "B4", "B5", "B6",
		                           "C1", "C2", "C3", "C4", "C5", "C6", 
		                           "D1", "D2", "D3", "D4", "D5", "D6",
		                           "E1", "E2", "E3", "E4", "E5", "E6", 
		                           "F1", "F2", "F3", "F4", "F5", "F6"};
	  context = c;
	  inflater = LayoutInflater.from(context);
  }

  /**
   * The grid size comes from this array, so board.board, previous and legalMask must hold at
   * least 36 entries.
   */
  public int getCount() 
  { 
    return cellLabels.length; 
  }
  
  public Object getItem(int position) 
  { 
    return cellLabels[position]; 
  }
  
  public long getItemId(int position) 
  { 
    return position; 
  }

  /**
   * Binds one cell and reuses convertView through its CellHolder tag when the grid recycles it.
   * Size, border, stone, label and tint are all set again on every call, so nothing carries over
   * from the cell the view showed before.
   */
  public View getView(int position, View convertView, ViewGroup parent) 
  { 
    CellHolder holder;
    
    if (convertView == null)
    { 
      convertView = inflater.inflate(R.layout.grid_item_hue, null); 
      
      holder = new CellHolder();
      holder.border = (ImageView) convertView.findViewById(R.id.bordview);
      holder.panel = (ImageView) convertView.findViewById(R.id.panelview);
      holder.check = (ImageView) convertView.findViewById(R.id.checkview);
      holder.label = (TextView) convertView.findViewById(R.id.textview);
      
      convertView.setTag(holder);
      
    }
    else
    {
    	holder = (CellHolder) convertView.getTag();
    }
    
    // Each cell side is a sixth of the saved width, so 1080 px gives 180 px. If no width was
    // saved, the default 0 gives zero-size views.
    float screenWidth = AppStorage.loadFloatPref(context, "screenWidth", 0.0f);

    ViewGroup.LayoutParams layoutParamsBord = holder.border.getLayoutParams();
    layoutParamsBord.width = (int)(screenWidth / 6);
    layoutParamsBord.height = (int)(screenWidth / 6);
    holder.border.setLayoutParams(layoutParamsBord);
    
    ViewGroup.LayoutParams layoutParamsPanel = holder.panel.getLayoutParams();
    layoutParamsPanel.width = (int)(screenWidth / 6);
    layoutParamsPanel.height = (int)(screenWidth / 6);
    holder.panel.setLayoutParams(layoutParamsPanel);

    ViewGroup.LayoutParams layoutParamsCheck = holder.check.getLayoutParams();
    layoutParamsCheck.width = (int)(screenWidth / 6);
    layoutParamsCheck.height = (int)(screenWidth / 6);
    holder.check.setLayoutParams(layoutParamsCheck);
   
    // board2 has to be set before the branches below, because they read its bitmap back from this
    // drawable to rotate it.
    holder.border.setImageResource(R.drawable.board2);

    // The inner cells use board2 rotated so its edge faces the right direction
    if (position == 7 || position == 9 || position == 19 || position == 21)
    {
    	// Positions 7, 9, 19 and 21 are the top-left cells of four 2×2 blocks that cover rows 1–4
    	// and columns 1–4. Within each block the rotation goes clockwise by 0°, 90°, 180° and 270°
    	// for top-left, top-right, bottom-right and bottom-left, e.g. cells 7, 8, 14 and 13.
    	Bitmap originalBitmap = ((BitmapDrawable) holder.border.getDrawable()).getBitmap();

      Matrix matrix = new Matrix();
      matrix.postRotate(0);
      Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, false);
      Drawable d = new BitmapDrawable(rotatedBitmap);
      holder.border.setImageDrawable(d);
    }
    else if (position == 8 || position == 10 || position == 20 || position == 22)
    {
    	Bitmap originalBitmap = ((BitmapDrawable) holder.border.getDrawable()).getBitmap();

      Matrix matrix = new Matrix();
      matrix.postRotate(90);
      Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, false);
      Drawable d = new BitmapDrawable(rotatedBitmap);
      holder.border.setImageDrawable(d);
    }
    else if (position == 14 || position == 16 || position == 26 || position == 28)
    {
    	Bitmap originalBitmap = ((BitmapDrawable) holder.border.getDrawable()).getBitmap();

      Matrix matrix = new Matrix();
      matrix.postRotate(180);
      Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, false);
      Drawable d = new BitmapDrawable(rotatedBitmap);
      holder.border.setImageDrawable(d);
    }
    else if (position == 13 || position == 15 || position == 25 || position == 27)
    {
    	Bitmap originalBitmap = ((BitmapDrawable) holder.border.getDrawable()).getBitmap();

      Matrix matrix = new Matrix();
      matrix.postRotate(270);
      Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, false);
      Drawable d = new BitmapDrawable(rotatedBitmap);
      holder.border.setImageDrawable(d);
    }
    else
    {
   	  // The 20 cells in the outer ring (rows 0 and 5, columns 0 and 5) fall through to here and
   	  // use board1 unrotated.
   	  holder.border.setImageResource(R.drawable.board1);
    }
   
    // Clears any stone first, so an empty cell, or a recycled view now showing one, draws no panel
    // image.
    holder.panel.setImageResource(0);
    
    // Value 1 shows ag13 and value 2 shows ag1, the last frames of the black and white flips. Any
    // other value leaves the panel cleared.
    if (MainActivity_Fragment.board.board[position] == 1)
    {
      // A cell whose previous value was the opposite colour runs the flip animation. A cell that
      // was empty or unchanged gets its stone image at once.
      if (MainActivity_Fragment.board.previous[position] != 2)
      {
        holder.panel.setImageResource(R.drawable.ag13);
      }
      else
      {
        animateFlipToBlack(holder);
      }
    }
    else if (MainActivity_Fragment.board.board[position] == 2)
    {
      if (MainActivity_Fragment.board.previous[position] != 1)
      {
      	holder.panel.setImageResource(R.drawable.ag1);
      }
      else
      {
       animateFlipToWhite(holder);
      }
    }
    holder.label.setText(cellLabels[position]);
    
    // Legal moves are tinted only on player 1's turn, using red at alpha 0x40, about 25%. Every
    // other cell gets alpha 0 so a recycled view loses the tint.
    if (MainActivity_Fragment.board.legalMask[position] > 0 && MainActivity_Fragment.board.player == 1)
    {
  	  holder.check.setBackgroundColor(Color.argb(0x40,0xFF,0x00,0x00));
    }
    else
    {
  	  holder.check.setBackgroundColor(Color.argb(0x00,0xFF,0xFF,0xFF));
    }
    
    return convertView;
  }

  /**
   * Frames run from ag13 down to ag1, the reverse of animateFlipToBlack, so the sequence ends on
   * the image getView draws for value 2.
   */
  public void animateFlipToWhite(final CellHolder holder) 
  {
    Drawable[] d = { context.getResources().getDrawable(R.drawable.ag13), context.getResources().getDrawable(R.drawable.ag12),
    		             context.getResources().getDrawable(R.drawable.ag11), context.getResources().getDrawable(R.drawable.ag10),
    		             context.getResources().getDrawable(R.drawable.ag9), context.getResources().getDrawable(R.drawable.ag8),
    		             context.getResources().getDrawable(R.drawable.ag7), context.getResources().getDrawable(R.drawable.ag6),
    		             context.getResources().getDrawable(R.drawable.ag5), context.getResources().getDrawable(R.drawable.ag4),
    		             context.getResources().getDrawable(R.drawable.ag3), context.getResources().getDrawable(R.drawable.ag2), context.getResources().getDrawable(R.drawable.ag1)};

    for(int i = 0; i < 13; i++)
    {
    	// Frame i is posted i × 60 ms later, so frame 0 shows at once and frame 12 shows at 720
    	// ms.
    	MainActivity_Fragment.handler.postDelayed(new FlipToWhiteStep(this, holder, d, i), i * 60);
    }
  }

  /**
   * Frames run from ag1 up to ag13 and end on the image getView draws for value 1.
   */
  public void animateFlipToBlack(final CellHolder holder) 
  {
    Drawable[] d = { context.getResources().getDrawable(R.drawable.ag1), context.getResources().getDrawable(R.drawable.ag2),
    		             context.getResources().getDrawable(R.drawable.ag3), context.getResources().getDrawable(R.drawable.ag4),
    		             context.getResources().getDrawable(R.drawable.ag5), context.getResources().getDrawable(R.drawable.ag6),
    		             context.getResources().getDrawable(R.drawable.ag7), context.getResources().getDrawable(R.drawable.ag8),
    		             context.getResources().getDrawable(R.drawable.ag9), context.getResources().getDrawable(R.drawable.ag10),
    		             context.getResources().getDrawable(R.drawable.ag11), context.getResources().getDrawable(R.drawable.ag12), context.getResources().getDrawable(R.drawable.ag13)};

    for(int i = 0; i < 13; i++)
    {
    	// The bound of 13 matches the length of the frame array; a larger bound would make a step
    	// index past its end.
    	MainActivity_Fragment.handler.postDelayed(new FlipToBlackStep(this, holder, d, i), i * 60);
    }

  }
  
}
