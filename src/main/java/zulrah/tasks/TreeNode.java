package zulrah.tasks;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    private final List<TreeNode> children = new ArrayList<>();
    private final TreeNode parent;
    private final NodeData data;

    public List<TreeNode> getChildren() {
      return this.children;
   }

   public TreeNode(NodeData data, TreeNode parent) {
      this.data = data;
      this.parent = parent;
   }

   public TreeNode getParent() {
      return this.parent;
   }

   public TreeNode addChild(NodeData data) {
      TreeNode child = new TreeNode(data, this);
      this.children.add(child);
      return child;
   }

   public NodeData getData() {
      return this.data;
   }
}
