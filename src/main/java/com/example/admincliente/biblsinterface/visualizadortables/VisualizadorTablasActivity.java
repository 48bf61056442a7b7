/*
 * Lists the tables of the database opened through BiblSInterface, each with its row count, and
 * opens VisualizadorSoporteActivity for the table the user taps. getTables reads the names from
 * sqlite_master once in onCreate and passes them to TableAdapter, which keeps the full list and a
 * filtered view of it. Text typed in the filter field narrows the list through the adapter's
 * Filter, but only while the activity is in the foreground.
 */
package com.example.admincliente.biblsinterface.visualizadortables;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class VisualizadorTablasActivity extends   AppCompatActivity {
	private static final String LOG_TAG = VisualizadorTablasActivity.class.getSimpleName();
	private EditText filterView;

	private ListView tablesListView;

	private TableAdapter adapter;
	String etiqueta="";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_database_viewer);

		// VERSION picks the database version given to BiblSInterface here and passed on to the
		// detail screen, with 1 as the fallback when it is read.
		if(!getIntent().hasExtra("VERSION")){
			Log.e(LOG_TAG,"Falta parametro VERSION");
			this.finish();
		}
		if(getIntent().hasExtra("ETIQUETA")){
			etiqueta= getIntent().getStringExtra("ETIQUETA");
		}

		tablesListView =  findViewById(android.R.id.list);
		filterView =  findViewById(R.id.filter);

		adapter = new TableAdapter();
		tablesListView.setAdapter(adapter);
		// The position refers to the filtered list, so the tapped entry is the one on screen even
		// while a filter is active; version and label are passed on so the detail screen opens the
		// same database.
		tablesListView.setOnItemClickListener((AdapterView<?> adapterView, View view, int i, long l) -> {

			TableInfo tab = (TableInfo) adapter.getItem(i);
			Intent intent = new Intent(this, VisualizadorSoporteActivity.class);
			intent.putExtra("tablename", tab.tableName);
			intent.putExtra("VERSION", getIntent().getIntExtra("VERSION",1));
			intent.putExtra("ETIQUETA",etiqueta);
			startActivity(intent);
		});

		adapter.setItems(getTables());
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The watcher is attached only while the activity is resumed and removed in onPause, so
		// text changes made while paused do not refilter the list.
		filterView.addTextChangedListener(filterTextWatcher);
	}

	@Override
	protected void onPause() {
		super.onPause();
		filterView.removeTextChangedListener(filterTextWatcher);
	}



	private List getTables() {
		List tables = new ArrayList();
		SQLiteDatabase db = new BiblSInterface(VisualizadorTablasActivity.this, new ArrayList<>(), getIntent().getIntExtra("VERSION",1),
				etiqueta, (db1, oldVersion, newVersion) -> {

		}).getDb();

		// Skips the bookkeeping tables that Android and SQLite create on their own.
		List tablesToSkip = Arrays.asList("android_metadata", "sqlite_sequence");
		
		Cursor cursor = db.rawQuery(
				"SELECT name FROM sqlite_master WHERE type='table' order by name ASC",
				null);
		while (cursor.moveToNext()) {
			final String tableName = cursor.getString(cursor.getColumnIndex("name"));
			if (tablesToSkip.contains(tableName)) {
				continue;
			}
			// Runs one count query per table, so load time grows with the number of tables.
			long countRows = DatabaseUtils.queryNumEntries(db, tableName);
			tables.add(new TableInfo(tableName, countRows));
		}
		cursor.close();
		return tables;
	}

	private final TextWatcher filterTextWatcher = new TextWatcher() {

		public void afterTextChanged(Editable s) {
			// The text is trimmed, so a filter made only of spaces shows every table.
			String filterString = s.toString().trim();
			adapter.getFilter().filter(filterString);
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	};

	static class TableInfo {
		TableInfo(String tableName, long rowCount) {
			this.tableName = tableName;
			this.rowCount = rowCount;
		}

		public String tableName;
		public long rowCount;
	}

	static class TableAdapter extends BaseAdapter implements Filterable {

		@Override
		public int getCount() {
			return filtered.size();
		}

		@Override
		public Object getItem(int i) {
			return filtered.get(i);
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			if (view == null) {
				LayoutInflater inflater = LayoutInflater.from(viewGroup
						.getContext());
				view = inflater.inflate(android.R.layout.simple_list_item_1,
						viewGroup, false);
			}

			final TableInfo table = (TableInfo) filtered.get(i);

			TextView textView = (TextView) view;
			// Each entry reads as the name followed by the row count, for example "users (42)".
			textView.setText(String.format(Locale.getDefault(), "%s (%d)", table.tableName, table.rowCount));

			return view;
		}

		private Filter tableFilter;

		@Override
		public Filter getFilter() {
			// The filter is created once and then reused for every later call.
			if (tableFilter != null) {
				return tableFilter;
			}
			return tableFilter = new Filter() {
				@Override
				protected FilterResults performFiltering(CharSequence filter) {
					FilterResults results = new FilterResults();
					// An empty filter returns the full list; otherwise the match is a
					// case-sensitive substring test, so "user" keeps "users" and "app_user" but
					// not "Users".
					if (TextUtils.isEmpty(filter)) {
						results.count = items.size();
						results.values = items;
					} else {
						List tmp = new ArrayList();
						for (TableInfo table : (List<TableInfo>) items) {
							if (table.tableName.contains(filter)) {
								tmp.add(table);
							}
						}
						results.values = tmp;
						results.count = tmp.size();
					}
					return results;
				}

				@SuppressWarnings("unchecked")
				@Override
				protected void publishResults(CharSequence charSequence,
						FilterResults results) {
					// Filter delivers its results here on the UI thread, replacing the list the
					// view reads from.
					filtered = (List) results.values;
					notifyDataSetChanged();
				}
			};
		}

		private List filtered = new ArrayList();

		private List items = new ArrayList();

		/**
		 * Resets the filtered list to all items; any filter already typed is not applied again
		 * until the text changes.
		 */
		public void setItems(List items) {
			this.items = items;
			this.filtered = items;
			notifyDataSetChanged();
		}
	}

}
