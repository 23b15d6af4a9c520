/*
 * Item listener for the folder list. Row 0 shows every image, and any other row loads that
 * folder's images. In both cases the title is updated and the folder list is closed afterwards.
 */
package com.bradeno.imageselectorlib;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FolderItemClickListener implements AdapterView.OnItemClickListener {
final ImageSelector selector;
    FolderItemClickListener(ImageSelector imageSelector) {
        this.selector = imageSelector;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (position == 0) {
            // Row 0 reuses the already loaded allImages instead of loading a folder, then
            // refreshes the grid.
            selector.currentImages = selector.allImages;
            selector.updateGrid(true);
            selector.folderTitle.setText("所有图片");
        } else {
            // The row position indexes folderPaths directly. The title keeps only the last path
            // segment, so '/sdcard/DCIM/Camera' gives 'Camera'.
            String folderName = selector.folderPaths[position];
            selector.loadFolder(folderName);
            folderName = folderName.substring(folderName.lastIndexOf("/") + 1);
            selector.folderTitle.setText(folderName);
        }
        selector.dismissFolderList();
        NBSEventTraceEngine.onItemClickExit();
    }

}
