/*
 * Removes the custom tag at the clicked index from LoveTagsDialog and rebuilds the row so the
 * remaining indices match the list.
 */
package unnamed;

class LoveTagRemoveListener implements TagViewFactory.OnTagIndexClickListener {

	final LoveTagsDialog dialog;

	LoveTagRemoveListener(LoveTagsDialog dialog1){
		dialog = dialog1;
	}

	@Override
	public void onClick(int index) {
		dialog.customTags.remove(index);
		dialog.refreshCustomTags();
	}
}
