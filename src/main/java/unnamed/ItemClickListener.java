package unnamed;

import android.content.Intent;
import android.view.View;

import com.torvofen.yarhealthcareapp.adapter.MyLabWorksAdapter;
import com.torvofen.yarhealthcareapp.ui.LabworkMainResultsActivity;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivityForReport;

import java.io.Serializable;

/**
 * Kind 0 (the row) opens the lab result screen, kind 1 (the culture info icon) the report viewer,
 * as LabWorkMainAdapter does for its rows.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final MyLabWorksAdapter adapter;
    public final int position;
    public final int kind;

    public ItemClickListener(MyLabWorksAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity, kind == 0 ? LabworkMainResultsActivity.class : PdfViewerActivityForReport.class);
        intent.putExtra("laboratoryModels", (Serializable) adapter.labs.get(position));
        adapter.activity.startActivity(intent);
    }
}
