/*
 * Feeds a drop-down of cost types, building each row from a recycled or newly inflated view: the
 * description with every case-insensitive match of searchText in bold, the supplier and code shown
 * only when present, and unit cost and price formatted through centsToAmount. The filter returned
 * by getFilter leaves the held items as they are.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.fenvetor.android.R;
import com.fenvetor.android.model.WFMCost;

import java.math.BigDecimal;
import java.util.List;

/**
 * Array adapter for cost types.
 */
public class WFMCostTypeArrayAdapter extends ArrayAdapter<WFMCost> {

    public String searchText;

    public WFMCostTypeArrayAdapter(Context context, int resource, List<WFMCost> operations, String searchText) {
        super(context, resource, operations);
        this.searchText = searchText;
    }

    public final String centsToAmount(String valueInCents) {
        // Every non-digit is stripped, including a decimal point or minus sign, before the digits
        // are read as whole cents; text with no digits makes the BigDecimal constructor throw
        // NumberFormatException.
        valueInCents = valueInCents.replaceAll("[^0-9]", "");
        BigDecimal value = new BigDecimal(valueInCents);
        // Division keeps the scale of 2, rounding half up. Example: "1250" becomes 1250.00, then
        // 12.50.
        value = value.setScale(2, BigDecimal.ROUND_HALF_UP).divide(new BigDecimal(100), BigDecimal.ROUND_HALF_UP);
        return value.toString();
    }

    public final CharSequence highlightMatch(String searchText, String textToBeHighlighted) {
        // An empty search shows the text without highlight.
        if (searchText.length() == 0) {
            return textToBeHighlighted;
        }

        searchText = searchText.toLowerCase();
        String cmpString = textToBeHighlighted.toLowerCase();

        // Positions found in the lower-cased copy are used as span positions in the original text.
        int pos = cmpString.indexOf(searchText);
        if (pos < 0) {
            return textToBeHighlighted;
        }

        Spannable sb = new SpannableString(textToBeHighlighted);

        // Example: search "pipe" in "Pipe and pipes" bolds 0 to 4, then 9 to 13, then the next
        // search from 13 finds nothing and the loop ends.
        while (pos >= 0) {
            int start = cmpString.indexOf(searchText, pos);
            int end = pos + searchText.length();
            sb.setSpan(new StyleSpan(Typeface.BOLD), start, end, (Spannable.SPAN_INCLUSIVE_INCLUSIVE));
            // Searching from the end of the last match keeps matches from overlapping.
            pos = cmpString.indexOf(searchText, end);
        }

        return sb;
    }

    public final View fillRowView(int position, View convertView, ViewGroup parent) {
        Context context = getContext();

        // Create row view
        View rowView;
        // A view recycled by the list is reused; otherwise a new row is inflated without being
        // attached to the parent.
        if (convertView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.row_cost_type, parent, false);
        } else {
            rowView = convertView;
        }

        // Obtain cost for this row.
        WFMCost cost = getItem(position);

        // A null cost leaves a recycled row showing whatever it showed before.
        if (cost != null) {
            String description = cost.getDescription();
            ((TextView) rowView.findViewById(R.id.description_textview)).setText(highlightMatch(searchText, description));

            String supplierName = cost.getSupplier() != null ? cost.getSupplier().getName() : null;
            TextView supplierView = (TextView) rowView.findViewById(R.id.supplier_textview);
            supplierView.setText(supplierName);
            supplierView.setVisibility(supplierName != null ? View.VISIBLE : View.GONE);

            String code = cost.getCode();
            TextView codeView = (TextView) rowView.findViewById(R.id.code_textview);
            codeView.setText(code);
            codeView.setVisibility(code != null ? View.VISIBLE : View.GONE);

            BigDecimal unitCost = new BigDecimal(cost.getUnitCost());
            // Scaling to 2 places before centsToAmount makes the digit string carry cents.
            // Example: 12.5 becomes "12.50", stripped to "1250", shown as 12.50.
            unitCost = unitCost.setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal unitPrice = new BigDecimal(cost.getUnitPrice());
            unitPrice = unitPrice.setScale(2, BigDecimal.ROUND_HALF_UP);

            String priceAndCost = getContext().getString(R.string.unit_cost_and_price, centsToAmount(unitCost.toString()), centsToAmount(unitPrice.toString()));
            ((TextView) rowView.findViewById(R.id.cost_and_price_textview)).setText(priceAndCost);
        }

        return rowView;
    }

    /**
     * The cost types are already narrowed by the server to the typed text, so the filter shows
     * every item held when it completes; ArrayAdapter's own filter would match against toString()
     * and keep items added later out of the shown list.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // No filtering work is done; the results hold no values.
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                results.count = getCount();
            }
        };
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return fillRowView(position, convertView, parent);
    }
}
