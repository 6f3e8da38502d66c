/*
 * Toggles a menu option when its row is clicked. The row's option name is matched
 * case-insensitively against detail.optionList, and the match's checked flag is flipped, with the
 * selection's name and option lists updated to agree. In single-choice mode the selection is
 * emptied first, so it ends up holding at most the newly picked option. The adapter is then
 * refreshed so the checkmarks redraw.
 */
package com.melremex.covertsecuritysystems.screens;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.melremex.covertsecuritysystems.R;
import com.melremex.covertsecuritysystems.entities.EnMenuItemOption;
import com.melremex.covertsecuritysystems.utilities.AppLog;

class ItemDetailOptionClickListener implements OnClickListener {
	final AcItemDetail detail;
	
	ItemDetailOptionClickListener(AcItemDetail detail){
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
		
		
		ImageView imgCheck = (ImageView)v.findViewById(R.id.img_check);
		
		TextView txvOptionName = (TextView)v.findViewById(R.id.txv_option_name);
		EnMenuItemOption selectedOption = detail.findOption(txvOptionName.getText().toString());
		if (detail.singleChoice) detail.onlyOneOption(txvOptionName.getText().toString());
		for (int i = 0; i < detail.optionList.size(); i++){
			AppLog.debug(detail.optionList.get(i).getName());
			AppLog.debug(txvOptionName.getText().toString());
			AppLog.debug(""+(detail.optionList.get(i).getName().trim() == txvOptionName.getText().toString().trim()));
			if (detail.optionList.get(i).getName().equalsIgnoreCase(txvOptionName.getText().toString())){
				
				// In single-choice mode both selection lists are cleared before the removal calls,
				// so unchecking leaves nothing selected.
				if (detail.optionList.get(i).isChecked()){
					if (detail.singleChoice) {
						detail.selection.getListOption().clear();
						detail.selection.getOptionName().clear();
					}
					detail.selection.clearOption(txvOptionName.getText().toString());
					detail.selection.removeOptionOnList(selectedOption);
					detail.optionList.get(i).setChecked(false);				
				}
				else{
					if (detail.singleChoice) {
						detail.selection.getListOption().clear();
						detail.selection.getOptionName().clear();
					}
					// The name and the option object are appended together, keeping the two
					// selection lists in step.
					detail.selection.getOptionName().add(txvOptionName.getText().toString());
					detail.selection.getListOption().add(selectedOption); 
					
					detail.optionList.get(i).setChecked(true);
				}
			}
		}
		detail.optionAdapter.notifyDataSetChanged();
	}
	
}
