/*
 * Backs a word list whose rows change with status_activity: 0 shows a medal image and a checkbox,
 * 5 shows a skull, and any other value shows four stars filled from the word's count. wordList,
 * statusList and countList are parallel lists indexed by row position. The add methods must
 * therefore get matching lengths and be followed by update. Checked rows are kept by position in
 * selectedWordPosition, which the checkbox listener edits and getView reads back when rows are
 * recycled.
 */
package bradadex.english.listview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import dratalix.english.toefl_farm.R;

public class EndlessAdapter extends ArrayAdapter<String> {
	private ArrayList<String> wordList;
    private Context context;
    private ArrayList<Integer> statusList;    
    private ArrayList<Integer> countList;
    int status_activity;
    public ArrayList<Integer> selectedWordPosition;

    public EndlessAdapter(Context ctx, ArrayList<String> wordList, 
    		int layoutId, ArrayList<Integer> statusList, ArrayList<Integer> countList, int status_activity) {
        // The super constructor gets the same wordList, and getCount and getItem read that list
        // directly, so words appended by addWord show up after update.
        super(ctx, layoutId, wordList);
        this.wordList = wordList;
        context = ctx;
        this.statusList = statusList;
        this.countList = countList;
        this.status_activity = status_activity;
        selectedWordPosition = new ArrayList<Integer>();
    }
    	
    /**
     * Appends without refreshing the view; callers pair it with addStatus and addCount for the
     * same words and then call update.
     */
    public void addWord(ArrayList<String> wordList){
            this.wordList.addAll(wordList);
    }
    
    public void addStatus(ArrayList<Integer> statusList){
        this.statusList.addAll(statusList);
	}
    
    public void addCount(ArrayList<Integer> countList) {
    	this.countList.addAll(countList);
    }

    @Override
    public int getCount() {
            return wordList.size();
    }

    @Override
    public String getItem(int position) {
            return wordList.get(position);
    }

    @Override
    public long getItemId(int position) {
            // Ids come from the word text, so two rows holding the same word share an id.
            return wordList.get(position).hashCode();
    }

    static class ViewHolder {	    
	   public ImageView image;
	   public TextView text;
	   public ImageView iv_star1, iv_star2, iv_star3, iv_star4;	    
	   public CheckBox check;
    }


    @SuppressLint({ "InflateParams", "UseValueOf" })
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            // reuse views
            if (rowView == null) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    rowView = inflater.inflate(R.layout.bank_row_layout, null);
                    // configure view holder
                    ViewHolder viewHolder = new ViewHolder();
                    viewHolder.text = (TextView) rowView.findViewById(R.id.label);
                    viewHolder.image = (ImageView) rowView.findViewById(R.id.icon);                    
                    viewHolder.iv_star1 = (ImageView) rowView.findViewById(R.id.iv_star1);
                    viewHolder.iv_star2 = (ImageView) rowView.findViewById(R.id.iv_star2);
                    viewHolder.iv_star3 = (ImageView) rowView.findViewById(R.id.iv_star3);
                    viewHolder.iv_star4 = (ImageView) rowView.findViewById(R.id.iv_star4);                    
                    viewHolder.check= (CheckBox) rowView.findViewById(R.id.cb_check);
                    rowView.setTag(viewHolder);
            }

            // fill data
            ViewHolder holder = (ViewHolder) rowView.getTag();
            String word = wordList.get(position);
            holder.text.setText(word);

            if (status_activity != 0 && status_activity != 5) {
            	holder.check.setVisibility(View.GONE);
            	holder.image.setVisibility(View.GONE);
            	holder.iv_star1.setImageResource(R.drawable.star_grey);
            	holder.iv_star2.setImageResource(R.drawable.star_grey);
            	holder.iv_star3.setImageResource(R.drawable.star_grey);
            	holder.iv_star4.setImageResource(R.drawable.star_grey); 
            	// count % 5 red stars are lit from the fourth star backwards: count 13 gives 3 and
            	// lights stars 4, 3 and 2, while 15 gives none; all four are reset to grey first
            	// because recycled rows keep earlier images.
            	if (countList.get(position)%5 > 0) holder.iv_star4.setImageResource(R.drawable.star_red);
            	if (countList.get(position)%5 > 1) holder.iv_star3.setImageResource(R.drawable.star_red);
            	if (countList.get(position)%5 > 2) holder.iv_star2.setImageResource(R.drawable.star_red);
            	if (countList.get(position)%5 > 3) holder.iv_star1.setImageResource(R.drawable.star_red); 
            }
	    else {
	    	holder.iv_star1.setVisibility(View.GONE);
	    	holder.iv_star2.setVisibility(View.GONE);
	    	holder.iv_star3.setVisibility(View.GONE);
	    	holder.iv_star4.setVisibility(View.GONE);
	    	if (status_activity == 0) {
	    
	    		// Status below 1 hides the medal but keeps its space; 1 to 4 pick wood, silver,
	    		// gold and diamond, and any other value leaves the previous image.
	    		if (statusList.get(position) < 1)
	    			holder.image.setVisibility(View.INVISIBLE);
	    		else {
	    			holder.image.setVisibility(View.VISIBLE); 						
	    			switch (statusList.get(position)){
	    			case 1: 
	    				holder.image.setImageResource(R.drawable.wood); break;
	    			case 2: 
	    				holder.image.setImageResource(R.drawable.silver); break;
	    			case 3: 
	    				holder.image.setImageResource(R.drawable.gold); break;
	    			case 4: 
	    				holder.image.setImageResource(R.drawable.diamond); break;
	    			}
	    		}  
	    		
	    		// When scroll approach a view, setOnCheckedChangeListener will be called to change check status
	    		holder.check.setOnCheckedChangeListener(null);
	    		// The listener was removed just above so that resetting a recycled checkbox does
	    		// not fire the handler bound to its previous position and change the selection.
	    		holder.check.setFocusable(false);
	    		holder.check.setChecked(false);    		    		    		
	    		if (selectedWordPosition.contains(new Integer(position)))
	    			holder.check.setChecked(true);
	    		//set onCheckedChangeListener
	    		holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()   {

	    			@SuppressLint("UseValueOf")
	    			@Override
	    			public void onCheckedChanged(CompoundButton buttonView,
	    					boolean isChecked) {
	    				Log.wtf("CHECK", position + " " + isChecked);

	    				if (isChecked) {
	    					selectedWordPosition.add(position);	    			

	    				}
	    				else {
	    					// Removing a boxed Integer deletes the element equal to position, not
	    					// the element at that index.
	    					selectedWordPosition.remove(new Integer(position));
	    				}
	    				update();
	    			}    		    		    		
	    		});    			

	    	}
	    	else {
	    		holder.check.setVisibility(View.GONE);
	    		holder.image.setImageResource(R.drawable.skull);	    	
	    	}
	    }
          
	    return rowView;
   }
        
    public void setStatusItem(int position, int status) {
    	// Positions past the end of the list are ignored instead of throwing.
    	if (position < statusList.size())
    		statusList.set(position, status);
    }
    
    public void setCountItem(int position, int count) {
    	if (position < countList.size())
    		countList.set(position, count);
    }
    
    /**
     * Redraws the visible rows so that check, status and star changes appear.
     */
    public void update() {
		notifyDataSetChanged();
	}
	
}
