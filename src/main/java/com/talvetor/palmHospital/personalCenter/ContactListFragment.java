/*
 * Abstract list of the user's saved contacts, loaded in one piece through ContactListLoader. A
 * long press on a non-self row stores selectedPosition and shows deleteDialog, whose confirm
 * button starts ContactDeleteTask. Those helper classes read the package-visible fields
 * deleteDialog, selectedPosition, items and mStub. Adding a contact requires the self contact to
 * be complete or the list to be empty; otherwise a prompt leads to editing the self contact. Each
 * finished load rebuilds the options menu so the add item follows the contact count.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.google.inject.Inject;
import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.ui.base.BaseListFragment;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

public abstract class ContactListFragment extends BaseListFragment<ContactEntity> {

	/**
	 * Built once in onAttach and reused for every delete; ContactLongClickListener shows it and
	 * the two button listeners dismiss it.
	 */
	AlertDialog deleteDialog;
	/**
	 * Written by ContactLongClickListener just before the dialog shows, and read by
	 * ContactDeleteTask when it runs.
	 */
	int selectedPosition;

	@Inject
	ServerStub mStub;

	private Menu menu;

	/**
	 * The buttons hold this fragment, so confirming acts on whichever row was last long-pressed.
	 */
	private void createDeleteDialog(Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("确认删除就诊人？");
		builder.setPositiveButton("确定",
				new ContactDeleteConfirmListener(this));
		builder.setNegativeButton("取消",
				new ContactDeleteCancelListener(this));
		this.deleteDialog = builder.create();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.palm_contact_list, container, false);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		createDeleteDialog(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		this.menu = menu;
		// The add item appears with fewer than 8 contacts, an empty list included; 8 or more hides it.
		// onLoadFinished rebuilds the menu so this is checked again.
		if (items.size() < 8) {
			inflater.inflate(R.menu.fragment_manage, menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_add) {
			onAddClicked();
		}
		// Returns true for every item, so the base class never sees menu selections here.
		return true;
	}

	private void onAddClicked() {
		if (!canAddContact()) {
			showCompleteInfoPrompt();
		} else {
			startActivityForResult(UpdateContactActivity
					.createNewContactIntent(getActivity()), 0);
		}
	}

	protected void showCompleteInfoPrompt() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity());
		builder.setTitle("提醒");
		builder.setMessage("您需要完善个人信息，是否现在填写？");
		builder.setPositiveButton("确定",
				new CompleteInfoConfirmListener(this));
		builder.setNegativeButton("取消",
				new CompleteInfoCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Examples: an empty list gives true; a complete self contact gives true; a non-empty list
	 * with an incomplete or missing self contact gives false.
	 */
	protected boolean canAddContact() {
		ContactEntity contact = findDefaultContact();
		return (((contact != null) && (contact.isComplete())) || items.size() == 0);
	}

	/**
	 * Returns the first contact marked as self, or null when there is none.
	 * CompleteInfoConfirmListener uses it to pick the contact to edit.
	 */
	public ContactEntity findDefaultContact() {
		for (ContactEntity contact : items) {
			if (contact.isSelf()) {
				return contact;
			}
		}
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK from the add or edit screens, started with request code 0, causes a
		// reload.
		if (resultCode == Activity.RESULT_OK) {
			reload();
		}
	}

	@Override
	protected void bindAdapter(Activity activity, ListView listView) {
		listView.setDividerHeight(0);
		listView.setSelector(getResources().getDrawable(
				R.drawable.common_transparent_bg_selector));
		// The long-click listener is attached before the base binding runs.
		listView.setOnItemLongClickListener(new ContactLongClickListener(this));
		super.bindAdapter(activity, listView);
	}

	@Override
	public Loader<List<ContactEntity>> onCreateLoader(int id, Bundle args) {
		return new ContactListLoader(this, getActivity(), items);
	}

	@Override
	public void onLoadFinished(
			Loader<List<ContactEntity>> loader,
			List<ContactEntity> data) {
		super.onLoadFinished(loader, data);
		// Rebuilding the menu runs onCreateOptionsMenu again, so the add item reflects the count
		// just loaded.
		getActivity().supportInvalidateOptionsMenu();
		ActionBarHelper.setRefreshing(menu, false);
	}

	@Override
	protected BaseListAdapter<ContactEntity> createAdapter(List<ContactEntity> items) {
		return new ContactListAdapter(getActivity(), items);
	}

	@Override
	protected String getEmptyMessage() {
		return "您暂时没有任何常用就诊人";
	}

}
