/*
 * Handles the two choices of the attachment dialog: the first opens the camera through the chat
 * screen, and the second starts the album picker for a result with request code 1.
 */
package unnamed;

import android.content.Intent;

import com.taltato.app.activity.imagepick.AlbumListActivity;

class AttachOptionListener implements DialogUtils.DynamicOperationCallback{

    final AttachOptionsClickListener owner;

    AttachOptionListener(AttachOptionsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void firstOp() {
        owner.client.openCamer();
    }

    @Override
    public void secondOp() {
        Intent intent = new Intent(owner.client, AlbumListActivity.class);
        intent.putExtra("type", "msg");
        owner.client.startActivityForResult(intent, 1);
    }
}
