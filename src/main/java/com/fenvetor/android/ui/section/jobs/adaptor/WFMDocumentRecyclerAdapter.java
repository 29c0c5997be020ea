/*
 * Shows a list of documents as rows with a type icon, a title, an optional "added by" line and an
 * offline marker, followed by one footer row at the end. The item count is the base count plus
 * one, and only the last position is the footer (type 1); every other position is a document (type
 * 0). onCreateViewHolder builds a holder for each type and hands the stored click listener to
 * document rows, so the listener must be set before rows are created to reach them. bindRow fills
 * document rows from the item at the holder's binding position and hides the footer when it is the
 * only row.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.model.WFMDocument;
import com.fenvetor.android.model.WFMDocumentCreatedBy;
import com.fenvetor.android.network.model.WFMJsonDocumentDetails;
import com.fenvetor.android.ui.util.adapter.WFMCustomArrayRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMCustomViewHolder;
import com.fenvetor.android.util.WFMDateTimeUtil;
import com.fenvetor.android.util.WFMDocumentUtil;
import com.fenvetor.android.util.WFMMimeUtil;

import java.util.List;

/**
 * Lists a job's documents, followed by a bottom spacing footer row.
 */
public class WFMDocumentRecyclerAdapter extends WFMCustomArrayRecyclerAdapter<WFMDocument, WFMCustomViewHolder> {

    /**
     * Kept so onCreateViewHolder can pass it to each new document row; setOnListItemClickListener
     * fills it.
     */
    public OnListItemClickListener onItemClickListener;

    public WFMDocumentRecyclerAdapter(Context context, List<? extends WFMDocument> contentList) {
        // The two row layouts are given in the same order as view types 0 and 1.
        super(WFMCustomViewHolder.class, context, new int[] {R.layout.row_document, R.layout.row_footer_bottom_spacing}, contentList);
    }

    @Override
    public int getItemCount() {
        // Adds the footer row, so a base count of 3 gives 4 positions: 0 to 2 are documents and 3
        // is the footer.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Only the last position is the footer; with a count of 4, position 3 gives type 1 and
        // positions 0 to 2 give type 0.
        if (position != getItemCount() - 1) {
            type = 0;
        } else {
            type = 1;
        }
        return type;
    }

    @Override
    public WFMCustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WFMCustomViewHolder holder;
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_document, parent, false);
            holder = new DocumentViewHolder(getContext(), itemView);
            // The listener is copied into the holder at creation, so holders built before a later
            // setOnListItemClickListener call keep the listener they were given.
            holder.setOnListItemClickListener(onItemClickListener);
        } else if (viewType == 1) {
            View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_footer_bottom_spacing, parent, false);
            holder = new FooterViewHolder(footer);
        } else {
            // getItemViewType here returns only 0 or 1, so this fallback to the base class is
            // reached only for other type values.
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        super.setOnListItemClickListener(onListItemClickListener);
        // Stored as well as passed to the base class, so document holders created after this call
        // receive the same listener.
        this.onItemClickListener = onListItemClickListener;
    }

    @Override
    public void bindRow(WFMCustomViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            // Document rows come before the footer, so the binding position indexes the document
            // list directly; position 0 maps to item 0.
            WFMDocument jobDocument = getItem(holder.getBindingAdapterPosition());
            ((DocumentViewHolder)holder).bindViewHolder(jobDocument);
        } else if (viewType == 1) {
            // A footer at position 0 means there are no documents, so its spacing is hidden; with
            // one or more documents the footer sits later and stays visible.
            holder.getRow().setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public static class FooterViewHolder extends WFMCustomViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class DocumentViewHolder extends WFMCustomViewHolder {

        @BindView(R.id.document_type_imageview)
        public ImageView mDocumentTypeImageView;

        @BindView(R.id.document_title_textview)
        public TextView mDocumentTitleTextView;

        @BindView(R.id.document_desc_textview)
        public TextView mDocumentDescTextView;

        @BindView(R.id.document_offline_indicator_imageview)
        public ImageView mDocumentOfflineImageView;

        /**
         * ButterKnife.bind fills the four annotated view fields from itemView; bindViewHolder
         * relies on them being set here.
         */
        public DocumentViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewHolder(WFMDocument document) {
            mDocumentTitleTextView.setText(getDocumentTitle(document));
            mDocumentDescTextView.setText(getDocumentDescription(document));
            // The description line is hidden exactly when getDocumentDescription returns null,
            // that is, when the document has no creator.
            mDocumentDescTextView.setVisibility(getDocumentDescription(document) == null ? View.GONE : View.VISIBLE);
            mDocumentTypeImageView.setImageDrawable(getDrawableForItem(document));
            mDocumentOfflineImageView.setVisibility(getDocumentOffline(document) ? View.VISIBLE : View.GONE);
        }

        /**
         * Returns null whenever the creator is missing, even if a creation time exists; otherwise
         * the creation time is formatted as a date only and put with the creator's name into the
         * added__by__ string.
         */
        private String getDocumentDescription(WFMDocument document) {
            WFMDocumentCreatedBy createdBy = document.getDocumentDetails().getCreatedBy();
            String createdAt = document.getDocumentDetails().getCreatedAt();
            if (createdBy != null) {
                return mContext.getString(R.string.added__by__, WFMDateTimeUtil.formatDateOnly(createdAt), createdBy.getName());
            }
            return null;
        }

        /**
         * Folders never show the offline marker; because && short-circuits, the local-copy check
         * runs only for non-folders.
         */
        private boolean getDocumentOffline(WFMDocument document) {
            return document.getDocumentDetails().getType() != WFMJsonDocumentDetails.DocumentType.FOLDER
                    && WFMDocumentUtil.hasLocalCopy(getContext(), document);
        }

        private String getDocumentTitle(WFMDocument document) {
            return document.getDocumentDetails().getName();
        }

        /**
         * Folders get the folder icon; other documents get a mime type from their file extension,
         * and a type containing "image" gives the photo icon, else one containing "pdf" gives the
         * PDF icon, else the generic file icon stays.
         */
        private Drawable getDrawableForItem(WFMDocument document) {
            // Defaults
            boolean isImage = false;
            boolean isPdf = false;
            int drawableResource = R.drawable.ic_file;

            if (WFMJsonDocumentDetails.DocumentType.FOLDER == document.getDocumentDetails().getType()) {
                drawableResource = R.drawable.ic_folder;
            } else {
                String mimeType = getMimeTypeForFileName(document);
                // With no mime type both flags stay false, so the generic file icon is used.
                if (mimeType != null) {
                    isImage = mimeType.contains("image");
                    isPdf = mimeType.contains("pdf");
                }

                if (isImage) {
                    drawableResource = R.drawable.ic_photo;
                } else if (isPdf) {
                    drawableResource = R.drawable.ic_pdf;
                }
            }

            return ContextCompat.getDrawable(getContext(), drawableResource);
        }

        private String getMimeTypeForFileName(WFMDocument document) {
            String name = document.getDocumentDetails().getName();
            // A name with no dot yields no mime type; otherwise the extension is the text after
            // the last dot, so "scan.final.pdf" gives "pdf" and a name ending in "." gives an
            // empty extension.
            if (name.contains(".")) {
                String extension = name.substring(name.lastIndexOf(".") + 1, name.length());
                return WFMMimeUtil.getMimeTypeForExtension(extension);
            }
            return null;
        }
    }

}
