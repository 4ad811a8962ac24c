package com.zalrotro.korea.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalrotro.korea.utils.CellImageView;
import com.zalrotro.korea.utils.GameUtils;

/**
 * Grid adapter over a boardSize x boardSize board; cellTypes chooses each cell's image.
 */
public class BoardGridAdapter extends BaseAdapter {

	final Scrabble_Activity activity;
	public BoardGridAdapter(Scrabble_Activity activity, Context c) {
		super();
		this.activity = activity;
		this.context = c;	

	}

	@Override
	public int getCount() {
		// For example, boardSize 11 gives 121 cells.
		return activity.boardSize * activity.boardSize;  // 가로 세로 갯수
	}

	@Override
	public Object getItem(int position) {
		return activity.cellOccupied[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private Context context;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		CellImageView imageView;
		if (convertView == null) {
			imageView = new CellImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	        imageView.setPadding(0, 0, 0, 0);
		} else {
			imageView = (CellImageView)convertView;
		}
	
		// col 이 세로. row가 가로 좌표임.
		String  originChar = "";
		int col = 0, row = 0;
		
		 
		// Every getView marks the centre cell with state 4 again. Case 4 then places vowelChar
		// there and sets the state back to 1. The centre index is boardSize*boardSize/2, e.g. 60
		// for boardSize 11.
		activity.cellTypes[activity.boardSize * activity.boardSize / 2] = 4;  // 중앙 칸은 첫 글자 자리

		switch(activity.cellTypes[position])
		{
			case Scrabble_Activity.CELL_NORMAL:
				imageView.setBackgroundResource(activity.blankCellDrawables[0]);

				break;
			case Scrabble_Activity.CELL_YELLOW:
				imageView.setBackgroundResource(activity.blankCellDrawables[1]);

				break;
			case 4:  // 첫번째 글자는 무조건 중앙에 넣어준다.
			{
				try 
				{	    	    
					String selChar1 = String.valueOf(GameUtils.toChar(activity.vowelChar));
					activity.cellLetters[activity.boardSize/2 ][activity.boardSize/2] = selChar1;			
					activity.cellOccupied[activity.boardSize * activity.boardSize / 2] = 1;
					// badukCellDrawables is indexed by letter code minus 97, so 'a' maps to 0;
					// vowelChar must be a lowercase letter code.
					imageView.setBackgroundResource(activity.badukCellDrawables[activity.vowelChar-97]);
					activity.cellTypes[activity.boardSize * activity.boardSize / 2] = Scrabble_Activity.CELL_NORMAL;
				}
				catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(activity.getApplicationContext(), "--2129--", Toast.LENGTH_LONG).show();
				}
			}

				break;
			default:
		    
			{
				// cellLetters is read as [row][col]. For example, boardSize 11 and position 25
				// give col 2, row 3.
				col = (position) / activity.boardSize;
				row = (position) % activity.boardSize;
								
				originChar = activity.cellLetters[row][col];
	            
			    int id = originChar.toLowerCase().charAt(0);
				
		    // Only codes above 96 select a letter image.
		    if(id > 96) {			    	
		    	imageView.setBackgroundResource(activity.badukCellDrawables[id-97]);			    	
		    } 
				    
			}
				
				break;
			}
		return imageView;
	}
}
