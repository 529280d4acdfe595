package unnamed;

import android.view.View;

import com.torvofen.yarhealthcareapp.adapter.doctorui.TemplateSelectionAdepter;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.TemplateModel;

/**
 * A tapped template row hands its name to the adapter's listener. position indexes the filtered
 * items list.
 */
public final class TemplateItemClickListener implements View.OnClickListener {
    public final TemplateSelectionAdepter adapter;
    public final int position;

    public TemplateItemClickListener(TemplateSelectionAdepter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onSelectItem(((TemplateModel) adapter.items.get(position)).getTemplateName());
        }
    }
}
