package com.bradeno.tradedriver.contact.ui.fragment;

import java.util.ArrayList;

/**
 * Keeps the enclosing fragment so this list can reach it.
 */
class CategorySelectFragment$1 extends ArrayList<CategorySelectFragment.CategoryItem>
{
  final CategorySelectFragment this$0;

  CategorySelectFragment$1(CategorySelectFragment fragment)
  {
    this$0 = fragment;
  }
}
