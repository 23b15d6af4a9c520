/*
 * An ArrayList of CategorySelectFragment category items that keeps the fragment it was made for.
 */
package com.bradeno.tradedriver.contact.ui.fragment;

import java.util.ArrayList;

class CategoryItemList extends ArrayList<CategorySelectFragment.CategoryItem>
{
  final CategorySelectFragment fragment;

  CategoryItemList(CategorySelectFragment fragment)
  {
    this.fragment = fragment;
  }
}
